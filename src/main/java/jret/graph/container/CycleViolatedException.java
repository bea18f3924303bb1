/*
 * Subtype of RestrictionVoilationException that carries only an optional message.
 */
package jret.graph.container;

public class CycleViolatedException extends RestrictionVoilationException {


	final static long serialVersionUID = 42L;
	
	public CycleViolatedException(){
		super();
	}
	public CycleViolatedException(String aMessage){
		super(aMessage);
	}

}
