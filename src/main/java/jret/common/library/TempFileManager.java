package jret.common.library;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Hands out the temporary files that the calculators write their RSF and MDG inputs to.
 */
public class TempFileManager {

	static Logger logger = Logger.getLogger(TempFileManager.class);

	/**
	 * Creates a new empty file in the temporary directory; it is deleted when the JVM exits.
	 */
	public static File createTempFile(String aPrefix, String aSuffix) throws IOException {
		File file = File.createTempFile(aPrefix, aSuffix);
		file.deleteOnExit();
		logger.debug("Temporary file " + file.getAbsolutePath() + " is created");
		return file;
	}
}
