/*
 * Checked exception that Graph.addNode throws when the same Node instance is already in the graph.
 */
package jret.graph.container;

import org.apache.log4j.Logger;

public class DuplicateNodeException extends Exception{

	static Logger logger = Logger.getLogger(DuplicateNodeException.class);
	
	public DuplicateNodeException(){
		super();
	}
	public DuplicateNodeException(String msg){
		super(msg);
	}
	public static final long serialVersionUID=1l;
}
