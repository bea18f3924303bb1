/*
 * Checked exception signalling that a node could not be found in a tree; its only constructor logs
 * trace messages on entry and exit and carries no message.
 */
package jret.tree.container;

import org.apache.log4j.Logger;

public class NodeNotFoundException extends Exception 
{
    static Logger logger = Logger.getLogger(
                NodeNotFoundException.class);

   /** Default serial verion. */
    public static final long serialVersionUID = 1L;
    
    public NodeNotFoundException()
    {
        logger.trace( "Enter in default constructer" );
        logger.trace( "Leave default constructer" );
    }
}
