package jret.util.io;

import java.io.IOException;

import org.apache.log4j.Logger;

public class BunchMDGWriter extends TextWriter implements IRelationWriter {

	/// Static logger.
	static Logger logger = Logger.getLogger(BunchMDGWriter.class);

	/**
	 * Constructor
	 * @param aFileName - Filename to write to
	 * @throws IOException - IOexception
	 */
	public BunchMDGWriter(String aFileName) throws IOException {
		super(aFileName);
	}

	/* (non-Javadoc)
	 * @see jret.util.io.IRelationWriter#writeRelation(jret.util.io.Relation)
	 */
	public void writeRelation(Relation aRelation) throws IOException {
		// Only RSFRelation is accepted; any other Relation type throws ClassCastException.
		RSFRelation rsfRel = (RSFRelation)aRelation;
		// The relation name is dropped, giving "left right" or "left right weight".
		String record = rsfRel.getLeft() + " " + rsfRel.getRight();
		if (rsfRel.isWeightDefined()) {
			record = record + " " + rsfRel.getWeigth();
		}
		super.write(record);
	}

}
