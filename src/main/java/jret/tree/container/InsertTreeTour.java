package jret.tree.container;

import jdsl.core.algo.traversals.EulerTour;
import jdsl.core.api.Position;

import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * Inserts the nodes of a sub-tree into a tree.
 */
public class InsertTreeTour extends EulerTour
{
    static Logger logger = Logger.getLogger(
                InsertTreeTour.class);
        
    private Tree _tree;
    private Tree _subTree;
    private Node _SubTreeRoot;
    
    /** 
     * @see jdsl.core.algo.traversals.EulerTour#visitFirstTime(jdsl.core.api.Position)
     *  
     **/
    protected void visitFirstTime(Position pos)
    {
        if( null == pos )
        {
            logger.error( "Possition cannot be null ");
            throw new InternalError( 
                "Possition cannot be null" );            
        }
        Node currentNode  = null;
        try 
        {
            currentNode = _subTree.Position2Node(pos);
        } 
        catch( NodeNotFoundException ex ) 
        {
            logger.error( "Cannot find node in the tree ", ex );
            throw new InternalError("Cannot find node in the tree");
        }
        // The sub-tree's own root is never inserted; aRoot takes its place.
        if( _subTree.isRoot( currentNode) )
        /* This is the root of the sub-tree and we do not need to do any thing*/
        {
		    	return;
        }
        else
        {
            // Children of the sub-tree root are attached to _SubTreeRoot, which holds aRoot from
            // merge.
            if( _subTree.isRoot( _subTree.parent( currentNode ) ) )
            {
                try 
                {
                    _tree.insert( _SubTreeRoot, currentNode );
                } 
                catch( NodeAlreadyExistException ex ) 
                {
                    logger.error("Fialed to insert node in the Tree", ex);
                    throw new InternalError( ex.getMessage() );
                }
            }
            else
            {
                try 
                {
                    // Deeper nodes keep their sub-tree parent. Pre-order first visits guarantee
                    // that parent was inserted earlier in this tour. The node objects themselves
                    // are inserted, not copies.
                    _tree.insert( _subTree.parent( currentNode ), currentNode );
                } 
                catch( NodeAlreadyExistException ex ) 
                {
                    logger.error("Fialed to insert node in the Tree", ex);
                    throw new InternalError( ex.getMessage() );
                }
            }
        }
    }    
    /** 
     * @see jdsl.core.algo.traversals.EulerTour#visitLastTime(jdsl.core.api.Position)
     *  
     **/
    protected void visitLastTime(Position pos)
    {
        /* Nothing to do here */    
    }    
    /** 
     * @see jdsl.core.algo.traversals.EulerTour#visitExternal(jdsl.core.api.Position)
     *  
     **/
    protected void visitExternal(Position pos)
    {
        visitFirstTime( pos );
        visitLastTime( pos );
    }

  /**
   * merge()
   * <br>
   * Merge two trees. Insert <i>aSubTree</i> to <i>aTree</i> as son of 
   * <i>aRoot</i>. Internally, it will call to Euler Tour and by call back
   * method <i>visitFirstTime</i> it will insert the elements.
   * <pre>
   * <b>Throws:</b> none pre.
   * </pre>
   * @param aTree The target tree.
   * @param aRoot The root of the tree, which will be parent of the sub-tree.
   * @param aSubTree The sub-tree that want to merge to the original one.
   */   
    
    void merge(Tree aTree, Node aRoot, Tree aSubTree)
    {
        // Only aRoot is checked; aSubTree is used as given.
        if( !aTree.isNodeExist( aRoot ) )
        {
            logger.error( "BUG Node does not belong to the megre Tree");
            throw new InternalError( 
            "BUG Node does not belong to the megre Tree");
        }    
        _tree = aTree;
        _subTree = aSubTree;
        _SubTreeRoot = aRoot;
        // A duplicate node raises InternalError midway, and the nodes inserted before it stay in
        // aTree.
        execute( aSubTree.getJDSLTree() );
    }

}
