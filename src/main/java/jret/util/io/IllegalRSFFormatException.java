/*
 * Checked exception that RSFReader.read throws when a line has neither three nor four
 * whitespace-separated tokens; it carries no message.
 */
package jret.util.io;

import org.apache.log4j.Logger;

/**
 *  Notification of illegal rsf file format  
 * 
 *
 */
public class IllegalRSFFormatException extends Exception {
	static Logger logger = Logger.getLogger(IllegalRSFFormatException.class);
	
    public static final long serialVersionUID = 1L;

	public IllegalRSFFormatException() {
		logger.trace("Enter in default constructer");
    	logger.trace("Leave default constructer");
	}	
}
