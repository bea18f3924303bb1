package jret.util.io;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Text file writer
 * 
 *
 */
public class TextWriter {

	/// Static logger.
	static Logger logger = Logger.getLogger(TextWriter.class);

	/// Buffer writer use to write file
	private BufferedWriter _bw = null;

	/**
	 * Constructor.
	 * @param aFileName - Filename to write to
	 * @throws IOException IOException 
	 */
	public TextWriter(String aFileName) throws IOException {
		logger.trace("Enter in constructer" + ": aFileName " + aFileName);
		// FileWriter without append truncates any existing file of this name.
		_bw = new BufferedWriter(new FileWriter(aFileName));
	    logger.trace("Leave constructer: " + " ");
	}

	/**
	 * Writes record to file
	 * @param aRecord - Record to write
	 * @throws IOException IO Exception
	 */
	public void write(String aRecord) throws IOException {
		logger.trace("Enter in write" + ":  " + aRecord);
		_bw.write(aRecord);
		// writing new line to write each record in new line
		_bw.newLine();
		// Flushing after every record keeps the file complete even if close is never called, at
		// the cost of one disk write per record.
		_bw.flush();
	    logger.trace("Leave constructer: " + " ");	
	}
  
	/**
	 * CLoses file
	 * @throws IOException IO Exception
	 */
	public void close() throws IOException {
		_bw.flush();
		_bw.close();
	}
}
