package jret.tree.container;

import org.apache.log4j.Logger;

/**
 * NodeAlreadyExistException: reported when a node already exists in the tree.
 */
public class NodeAlreadyExistException extends Exception 
{
   static Logger logger = Logger.getLogger(
                NodeAlreadyExistException.class);

    public static final long serialVersionUID = 1L;
    
    /**
     * Carries no message, so getMessage returns null when InsertTreeTour rethrows it.
     */
    public NodeAlreadyExistException()
    {
        logger.trace( "Enter in default constructer" );
        logger.trace( "Leave default constructer" );
    }
    
}
