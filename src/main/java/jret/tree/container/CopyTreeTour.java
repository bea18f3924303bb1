package jret.tree.container;

import jret.common.iterfaces.IProcessCallback;
import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * This class save the original tree in to new one.
 */
public class CopyTreeTour implements IProcessCallback<Node>
{
    static Logger logger = Logger.getLogger(
                CopyTreeTour.class);
        
    /** Original tree */
    private Tree _originalTree;
    /** Distenation tree*/
    private Tree _distenationTree;
    /**
     * This constructor leaves both trees unset, so process needs the two-argument constructor.
     */
    public CopyTreeTour()
    {        
    }
  /**
   * CopyTreeTour()
   * <br>
   * Constructor of the tree. Internally copy the tree node by node.
   * <pre>
   * <b>Throws:</b> none pre.
   * </pre>
   * @param aDistenationTree distenation tree where to save the copy of the  
   * original.
   * @param aOriginalTree original tree.  
   */  
    CopyTreeTour( Tree aDistenationTree, Tree aOriginalTree )
    {
        _distenationTree = aDistenationTree;
        _originalTree = aOriginalTree;
        // The copy is made entirely during construction.
        _originalTree.tour( this );
    }
    public void process( Node aNode)
    {
        if( _originalTree.isRoot( aNode ))
        /* This is the root of the tree and we do not need to do any thing*/
        {
            return;
        }
        Node father = _originalTree.parent( aNode );
        try 
        {
            // Only the child is cloned; the parent argument is the node from the original tree. A
            // duplicate aborts the copy with an InternalError.
            _distenationTree.insert( father, (Node)aNode.clone() );
            return;
        } 
        catch( NodeAlreadyExistException ex ) 
        {
            logger.error( "BUG cannot insert a node[ " + aNode + " ]" , ex );
            throw new InternalError(ex.toString());
        }
   }
}
