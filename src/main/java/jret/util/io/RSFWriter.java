package jret.util.io;

import java.io.IOException;

/**
 * Class fot writing relations to rsf file 
 * 
 *
 */
public class RSFWriter extends TextWriter implements IRelationWriter {
	
	/**
	 * Constructor
	 * @param aFileName - Filename to write to
	 * @throws IOException - IO Exception
	 */
	public RSFWriter(String aFileName) throws IOException {
		super(aFileName);
	}
	
	/* (non-Javadoc)
	 * @see jret.util.io.IRelationWriter#writeRelation(jret.util.io.Relation)
	 */
	public void writeRelation(Relation aNode) throws IOException {
		// Writes the relation's toString. For RSFRelation that is the full "relation left right
		// [weight]" line.
		super.write(aNode.toString());
	}
	
}
