package jret.graph.container;

/**
 * Raised when a graph change breaks a restriction of the graph modifier.
 */
public class RestrictionVoilationException extends Exception {

	final static long serialVersionUID = 42L;
	
	public RestrictionVoilationException(){
		super();
	}
	public RestrictionVoilationException(String aMessage){
		super(aMessage);
	}

}
