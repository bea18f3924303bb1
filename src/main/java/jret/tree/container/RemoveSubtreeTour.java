package jret.tree.container;

import jdsl.core.algo.traversals.EulerTour;
import jdsl.core.api.Position;

import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * Removes the nodes below a given node from a tree.
 */
public class RemoveSubtreeTour extends EulerTour
{
    static Logger logger = Logger.getLogger(
                RemoveSubtreeTour.class);

    private Tree _tree;
    private Node _subTreeRootNode;
    private boolean _inRemovingSubtree;
    protected void visitFirstTime(Position pos)
    {
        // Inside the sub-tree, first visits need no work; removal happens on last visits.
        if( true == _inRemovingSubtree )
        {
            return;
        }
        Node currentNode  = null;
        try 
        {
            currentNode = _tree.Position2Node(pos);
        } 
        catch( NodeNotFoundException ex ) 
        {            
            logger.error( "Cannot find node in the tree ", ex );
            throw new InternalError("Cannot find node in the tree");
        }
        // The sub-tree root is marked but kept.
        if( currentNode.equals( _subTreeRootNode ) )
        {
            _inRemovingSubtree = true;
            return;
        }
    }

    protected void visitLastTime(Position pos)
    {
        if( false == _inRemovingSubtree )
        {
            return;
        }
        Node currentNode  = null;
        try 
        {
            currentNode = _tree.Position2Node(pos);
        } 
        catch( NodeNotFoundException ex ) 
        {
            logger.error( "Cannot find node in the tree ", ex );
            throw new InternalError("Cannot find node in the tree");
        }
        // Leaving the sub-tree root ends removal, so aNode remains in the tree as a leaf.
        if( currentNode.equals( _subTreeRootNode ) )
        /* We came back to the root of the sub-tree that we remove */
        {
            _inRemovingSubtree = false;
            return;
        }
        try 
        {
            // Last visits come in post-order, so all children of this node are already deleted and
            // it is external here.
            _tree.deleteExternalNode( currentNode );
        } 
        catch( NotExternalNodeException ex ) 
        {
            logger.error( "BUG expected visit only external node" , ex);
            throw new InternalError( "BUG expected visit only external node" );
        }
    }
    
  /**
   * visitExternal()
   * <br>
   * visit a node that has not have son. This function will call the 
   * <i>vistiFirstTime</i> and <i>vistiLastTime</i> with the same position.
   * <pre>
   * <b>Modifiers:</> none.
   * <b>Throws:</> none 
   * @param pos a node in the tree.
   * </pre>
   */
    protected void visitExternal(Position pos)
    {
        // For a leaf aNode the flag is set and cleared in the same step, so nothing is removed.
        visitFirstTime( pos );
        visitLastTime( pos );
    }
    void remove(Tree aTree, Node aNode)
    {
        _subTreeRootNode = aNode;
        _tree = aTree;
        // The flag is reset so an instance can be reused. If aNode is never met, nothing is
        // removed.
        _inRemovingSubtree = false;       
        execute( aTree.getJDSLTree() );
    }

}
