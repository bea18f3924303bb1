/*
 * Checked exception that Graph throws when an Edge is null or has no JDSL edge mapped to it.
 */
package jret.graph.container;

import org.apache.log4j.Logger;

public class EdgeNotFoundException extends Exception{

	static Logger logger = Logger.getLogger(EdgeNotFoundException.class);
	
	public EdgeNotFoundException(){
			super();
	}
	public EdgeNotFoundException(String msg){
		super(msg);
	}
	public static final long serialVersionUID=1l;
}
