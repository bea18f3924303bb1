package jret.graph.container;

import org.apache.log4j.Logger;

/**
 * Raised when a node is not part of the graph.
 */
public class NodeNotFoundException extends Exception{

	static Logger logger = Logger.getLogger(NodeNotFoundException.class);
	
	public NodeNotFoundException(){
		super();
	}
	public NodeNotFoundException(String msg){
		super(msg);
	}
	public static final long serialVersionUID=1l;
}
