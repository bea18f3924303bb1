package jret.util.io;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Generic loader
 * 
 *
 * @param <T> - container to fill from rsf
 */
public abstract class Loader<T> {
	/// Static logger.
	static Logger logger = Logger.getLogger(Loader.class);

	private T _container = null;

	/**
	 * Constructor
	 * @param aContainer - Container to fill
	 * @param aFileName - Filename to load from
	 * @throws FileNotFoundException - File not found exception
	 * @throws IOException - IOException
	 * @throws IllegalRSFFormatException - Illegal format exception
	 * @throws Exception - Other Exception
	 */
	public Loader(T aContainer, String aFileName) throws FileNotFoundException, IOException, IllegalRSFFormatException, Exception {
		// The whole file is read inside this constructor, so a subclass's insertRSF runs before
		// the subclass's own field initializers and constructor body.
		RSFReader rsf_reader = new RSFReader(aFileName);
		RSFRelation rel = null;
		// Must be set before the loop so insertRSF can reach it through getContainer.
		_container = aContainer;
		// read returns null only at end of file; a malformed line stops loading with
		// IllegalRSFFormatException. The file is closed either way.
		try {
			while( (rel = rsf_reader.read() ) != null) {
				insertRSF(rel);			
			}
		} finally {
			rsf_reader.close();
		}
		logger.trace("Leave constructer");
	}

	/**
	 * To be overloaded
	 * @param aRelation - Relation to insert
	 * @throws Exception - Exception
	 */
	public abstract void insertRSF(RSFRelation aRelation) throws Exception;

	/**
	 * Returns the container
	 * @return container
	 */
	protected T getContainer() {
		return _container;
	}
}
