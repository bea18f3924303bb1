/*
 * Checked error raised when Bunch clustering text does not have the expected record format. It
 * carries no message, so the cause is only in the log of whoever throws it.
 */
package jret.bunch.library;

import org.apache.log4j.Logger;

public class IllegalBunchFormatException extends Exception 
{
    static Logger logger = Logger.getLogger( IllegalBunchFormatException.class );
    public static final long serialVersionUID = 1L;
    
    public IllegalBunchFormatException()
    {
        super();
        logger.trace("Enter in default constructer");
        logger.trace("Leave default constructer");
    }
}
