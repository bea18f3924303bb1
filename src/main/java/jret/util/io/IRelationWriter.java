package jret.util.io;

import java.io.IOException;

/**
 * Interface for relation writer in file
 * 
 *
 */
public interface IRelationWriter {

	/**
	 * Writing relation to file
	 * @param aRelation - Relation to write
	 * @throws IOException IOException
	 */
	public void writeRelation(Relation aRelation) throws IOException;
}
