package jret.tree.container;

import jdsl.core.algo.traversals.EulerTour;
import jdsl.core.api.Position;

import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * This class will get a sub-tree and convert it to a tree and tree is a objet
 * how manage tree methods.
 */
public class ConvertSubtreeToTreeTour extends EulerTour
{
    static Logger logger = Logger.getLogger(
                TreeFindAllLeafOfNodeTour.class);
          
    /** Generated tree */
    private Tree _generatedTree = null;   
    /** Input node */
    private Node _inputNode = null;  
    /** First time that the input node visited*/
    private boolean _InputNodeVisitedFirstTime = false;
    /** Last time that the input node visited */
    private boolean _InputNodeVisitedLastTime = false;
    /** The tree that is running on */
    private Tree _tree = null;
    
    /** 
     * @see jdsl.core.algo.traversals.EulerTour#visitFirstTime(jdsl.core.api.Position)
     *  
     **/
    protected void visitFirstTime(Position pos)
    {
        Node currentNode  = null;
        try 
        {
            // A position the tree cannot map back to a node is treated as an internal error, and
            // it aborts the whole tour.
            currentNode = _tree.Position2Node(pos);
        } 
        catch( NodeNotFoundException ex ) 
        {
            logger.error( "Cannot find node in the tree ", ex );
            throw new InternalError("Cannot find node in the tree");
        }
        // Once the input node has had its last visit, every node after it in the tour lies outside
        // the sub-tree. The start flag is never cleared, so without this check those nodes would
        // be copied too.
        if( true == _InputNodeVisitedLastTime )
        /* The sub-tree was already found and we already came back to the root 
         * of the sub-tree 
         */
        {
            return;    
        }        
        // The flag is set before the root check, so extraction still starts when the input node is
        // the root of the whole tree.
        if( currentNode.equals( _inputNode ) )
        /* We found the sub-tree that we want to extract, from now on we start 
         * to extract*/
        {
            _InputNodeVisitedFirstTime = true;
        }
        // The root of the whole tree is never inserted, even when it is the input node.
        if( _tree.isRoot( currentNode ))
        /* This is the root of the tree and we do not need to do any thing*/
        {
            return;
        }
        // First-time visits come in pre-order, so a node's parent has already been handled before
        // the node itself.
        if( true == _InputNodeVisitedFirstTime )
        /* We are in the sub-tree and we need to extracted this is not the 
         * root */
        {
            try 
            {
                 // The input node goes under the generated tree's root; every node below it keeps
                 // its parent from the source tree.
                 _generatedTree.insert( currentNode.equals( _inputNode ) ?
                         _generatedTree.getRoot() : _tree.parent( currentNode ), currentNode);
            } 
            catch( NodeAlreadyExistException ex ) 
            {
                logger.error( "Cannot insert node in Tree, Node[" + currentNode + 
                          "]" + " is already exist in tree [" + _generatedTree + "]" , ex);
              throw new InternalError("Cannot insert node in Tree, Node[" + currentNode + 
                      "]" + " is already exist in tree [" + _generatedTree + "]");
            }

        }
        
    }    
    /** 
     * @see jdsl.core.algo.traversals.EulerTour#visitLastTime(jdsl.core.api.Position)
     *  
     **/
    protected void visitLastTime(Position pos)
    {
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
        // When the tour leaves the input node, all of its descendants have been visited, and
        // extraction stops.
        if( currentNode.equals( _inputNode ) )
        /* We came back to the root of the sub-tree that we extract, */
        {
            _InputNodeVisitedLastTime = true;
            return;
        }        
    }    
    /** 
     * @see jdsl.core.algo.traversals.EulerTour#visitExternal(jdsl.core.api.Position)
     *  
     **/
    protected void visitExternal(Position pos)
    {
        // A leaf gets both visits in one step, so a leaf input node is inserted and closes the
        // extraction at once.
        visitFirstTime( pos );
        visitLastTime( pos );
    }
 /**
  * getTree()
  * <br>
  * get the sub tree and convert the sub-tree and convert it to a tree.
  * <pre>
  * <b>Throws:</b> none pre.
  * </pre>
  * @param aTree tree that contains the sub-tree
  * @param aNode root of the sub-tree
  */  
  Tree getTree(Tree aTree, Node aNode)
  {
      // State is reset on every call so one instance can be reused; the reset happens before the
      // null checks.
      _inputNode  = aNode;
      _InputNodeVisitedFirstTime = false;
      _InputNodeVisitedLastTime = false;
      _tree = aTree;
      _generatedTree = new Tree();
      if( null == aNode)
      {
          logger.error( "BUG Node cannot be null");
          throw new InternalError( "BUG Node cannot be null");        
      }
      if( null == aTree )
      {
          logger.error( "BUG aTree cannot be null"); 
          throw new InternalError("BUG aTree cannot be null");
      }
      else
      {
          // The node must already be in aTree, otherwise extraction would never start.
          if( !aTree.isNodeExist( aNode ))
          {
              logger.error( "BUG Node [" + aNode.getName() + 
                            "] does not belong to the  Tree"); 
              throw new InternalError( 
              "BUG Node [ " + aNode.getName() +" ] does not belong to the  Tree");          
          }
      }    
      /* Get the JDSL tree and run the EulerTour by it*/
      execute( aTree.getJDSLTree() );
      return _generatedTree;
  }            
}
