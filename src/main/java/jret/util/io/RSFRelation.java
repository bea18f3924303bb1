package jret.util.io;

/**
 * Class for storing relation for RSF 
 * 
 *
 */
public class RSFRelation extends Relation {
	
	/// relation name
	private String _relation = null;
	/// Left node name
	private String _left = null;
	/// Right node name
	private String _right = null;
	/// Relation weght (if defined)
	private double _weigth = 0.0;
	/// Flag illustrating that weight is present
	private boolean _isWeigthPresent = false;
	
	/**
	 * Leaves all names null and no weight; RSFReader fills it through the setters.
	 */
	public RSFRelation() {
		
	}
	
	/**
	 * Constructor. Creates relation without weight
	 * @param aRelation - Relation name
	 * @param aLeft - Left node name
	 * @param aRight - Right node name
	 */
	public RSFRelation(String aRelation, String aLeft, String aRight) {
		_relation = aRelation;
		_left = aLeft;
		_right = aRight;
	}
	
	/**
	 * Constructor. Creates relation with weight
	 * @param aRelation - Relation name
	 * @param aLeft - Left part 
	 * @param aRight - Right part
	 * @param aWeigth - Weight
	 */
	public RSFRelation(String aRelation, String aLeft, String aRight, double aWeigth) {
		_relation = aRelation;
		_left = aLeft;
		_right = aRight;
		_weigth = aWeigth; 
		// The flag is set even for 0.0, so a zero weight is still written.
		_isWeigthPresent = true;
	}

	/**
	 * Returns relation name
	 * @return Relation name
	 */
	public String getRelation() {
		return _relation;
	}

	/**
	 * Returns left part name
	 * @return Left part
	 */
	public String getLeft() {
		return _left;
	}

	/**
	 * Returns right part
	 * @return Right part
	 */
	public String getRight() {
		return _right;
	}

	/**
	 * Return weight of the relation
	 * @return weight
	 */
	public double getWeigth() {
		// Returns 0.0 when no weight was given; check isWeightDefined to tell that apart from a
		// real zero.
		return _weigth;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// This string is the RSF record that RSFWriter writes. The weight uses Double's text form,
		// so a weight of 2 prints as "2.0".
		String result = getRelation() + " " + getLeft() + " " + getRight(); 
		if (_isWeigthPresent)
			result = result + " " + _weigth;  
		return result; 
	}
	
	/**
	 * Sets relation name
	 * @param aRelation - Relation name
	 */
	public void setRelation(String aRelation) {
		_relation = aRelation;
	}
	
	/**
	 * Sets Left part name
	 * @param aLeft - Left part name
	 */
	public void setLeft(String aLeft) {
		_left = aLeft;
	}
	
	/**
	 * Sets Right part name
	 * @param aRight - Right part name
	 */
	public void setRight(String aRight) {
		_right = aRight;
	}

	/**
	 * Sets weight for relation 
	 * @param aWeight - Weight to set
	 */
	void setWeight(String aWeight) {
		_weigth = Double.parseDouble(aWeight);
		// Set only after parsing succeeds, so a bad number leaves the flag unchanged.
		_isWeigthPresent = true;
	}
	
	/**
	 * Returns flag illustrating that weight is defined 
	 * @return true if weight is defined 
	 */
	public boolean isWeightDefined() {
		return _isWeigthPresent;
	}
	
}
