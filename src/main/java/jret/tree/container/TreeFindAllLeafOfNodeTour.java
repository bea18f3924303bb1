package jret.tree.container;

import java.util.ArrayList;

import jdsl.core.algo.traversals.EulerTour;
import jdsl.core.api.Position;

import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * This algorithm returning all possible leafs of passed node 
 * while walking through the tree using the JSDL Euler Tour 
 * <p>
 * <img src="doc-files\\SearchLeafs.jpg">
 * <p>
 * The task of the algorithm is to walk through the 
 * tree and log all the leafs of the passed tree up to the location in the Tree. 
 * While the algorithm is active it record the leafs into Array object. 
 * By the end of the tour algorithm returns the list of all leafs of the selected Node.
 */
public class TreeFindAllLeafOfNodeTour extends EulerTour
{
static Logger	logger = Logger.getLogger(TreeFindAllLeafOfNodeTour.class);
	
private ArrayList<Node>	_leafsList    			= null;
private Node   			_inputNode     			= null;
private boolean			_InputNodeVisitedFirstTime = false;
private boolean			_InputNodeVisitedLastTime = false;
private Tree			_tree					= null;

protected void visitFirstTime(Position pos)
{	
	Node currentNode;
	
	try 
	{
		currentNode = _tree.Position2Node(pos);
	} catch (NodeNotFoundException ex) {
logger.error("Cannot find node in the tree ",ex);
		
		throw new InternalError("Cannot find node in the tree");
	}
	
	// After the walk has left the input node's subtree, no further leaves are recorded.
	if (true == _InputNodeVisitedLastTime)
	{
		return;
	}
	
	// --- select Node is found 
	if (currentNode.equals(_inputNode))
	{	
		_InputNodeVisitedFirstTime = true;
	}

	// Leaves are recorded between the first and last visit of the input node, so the result holds
	// every leaf under it in left-to-right order.
	if (true == _InputNodeVisitedFirstTime)
	{	
		if (_tree.isExternal(currentNode))
		{
			_leafsList.add(currentNode);
		}
	}		
}

protected void visitLastTime(Position pos)
{		
	Node currentNode;
	
	try 
	{
		currentNode = _tree.Position2Node(pos);
	} catch (NodeNotFoundException ex) {
logger.error("Cannot find node in the tree ",ex);
		
		throw new InternalError("Cannot find node in the tree");
	}
	
	// --- select Node is found 
	if (currentNode.equals(_inputNode))
	{	
		_InputNodeVisitedLastTime = true;
	
		return;
	}
	 
	return;
}

protected void visitExternal(Position pos)
{
	// When the input node is itself a leaf, this marks it, records it, then marks it as left, so
	// the result is just that node.
	visitFirstTime(pos);	
	
	visitLastTime(pos);
}

/**
 * Get leaf of passed Node in the Tree
 * 
 * @param aTree Selected Tree
 * @param aNode Selected Node
 * @return List of leafs of selected Node
 */
ArrayList<Node> getLeafs(Tree aTree, Node aNode)
{
	// State is reset before the checks, so one instance can be reused, as getFlatSubtree does.
	_leafsList = new ArrayList<Node>();
	
	_inputNode = aNode;
	
	_InputNodeVisitedFirstTime = false;
	
	_InputNodeVisitedLastTime = false;
	
	_tree = aTree;
	
	if (null == aNode)
	{
logger.error("BUG Node cannot be null");

		throw new InternalError("BUG Node cannot be null");
	}
	
	if (null == aTree)
	{
logger.error("BUG aTree cannot be null");

		throw new InternalError("BUG aTree cannot be null");
	}
	
	if (aTree.isNodeExist(aNode) == false)
	{
logger.error("BUG Node [" + aNode.getName() + "] does not belong to the  Tree");

		throw new InternalError("BUG Node [ " + aNode.getName() + " ] does not belong to the  Tree");		
	}
	
	execute(aTree.getJDSLTree());
	 	
	return _leafsList;
}
}
