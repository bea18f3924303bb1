package jret.util.io;

import java.util.ArrayList;

import jret.common.object.Node;

/**
 * Generic class for storing relation
 * 
 *
 */
public class Relation {
	/**
	 * Default constructor
	 */
	public Relation() { }
	
	/**
	 * Constructor
	 * @param aLeftPart - Left part
	 * @param aRightPart - Right part
	 */
	public Relation(Node aLeftPart, ArrayList<Node> aRightPart) {
		
	}
}
