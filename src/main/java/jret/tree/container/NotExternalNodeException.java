package jret.tree.container;

import org.apache.log4j.Logger;

/**
 * This class make java exception to inform about trying to remove not a lief. 
 */
public class NotExternalNodeException 
extends Exception 
{
    /**
     * Raised by deleteExternalNode for a non-leaf. RemoveSubtreeTour treats it as a bug, since
     * post-order deletion should only reach leaves.
     */
    static Logger logger = Logger.getLogger(
                NotExternalNodeException.class);

   /** Default serial verion. */
    public static final long serialVersionUID = 1L;
  /**
  * @see java.lang.Exception#Exception()
  **/
    public NotExternalNodeException()
    {
        logger.trace( "Enter in default constructer" );

        logger.trace( "Leave default constructer" );
    }
    
}
