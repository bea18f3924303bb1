package jret.graph.container;

import org.apache.log4j.Logger;

/**
 * Raised when a graph change breaks a restriction of the graph modifier.
 */
public class RestrictionVoilationException extends Exception {

	static Logger logger = Logger.getLogger(RestrictionVoilationException.class);

	final static long serialVersionUID = 42L;
	
	public RestrictionVoilationException(){
		super();
	}
	public RestrictionVoilationException(String aMessage){
		super(aMessage);
	}

}
