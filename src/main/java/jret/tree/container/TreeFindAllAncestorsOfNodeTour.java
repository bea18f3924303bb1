package jret.tree.container;

import java.util.ArrayList;

import jdsl.core.algo.traversals.EulerTour;
import jdsl.core.api.Position;

import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * This algorithm returns all ancestors of passed Node. 
 * For this purpose the algorithm uses JSDL Euler Tour. 
 * General Euler Tour walking through the entire tree.
 * <p>
 * <img src="doc-files\\SearchAncestors.jpg">
 * <p>
 * The algorithm is walking while walking through
 * the tree logs the all the ancestors of the passed Node. 
 * Once the algorithm located on selected position in the tree
 * it stops logging, and return the list of all Nodes it logged. 
 */
public class TreeFindAllAncestorsOfNodeTour extends EulerTour
{
static Logger	logger = Logger.getLogger(TreeFindAllAncestorsOfNodeTour.class);
	
private ArrayList<Node>	_ancestorsList ;
private Node			_inputNode;
private boolean			_InputNodeIsVisited;
private Tree            _tree;

protected void visitFirstTime(Position pos)
{
	// The Euler tour cannot stop early, so after the input node is reached every later visit is
	// ignored and the list stays as it is.
	if (_InputNodeIsVisited == true)
	{
		return;
	}
		 
	Node currentNode;
	
	try
	{
		currentNode = _tree.Position2Node(pos);
	}
	catch (NodeNotFoundException ex)
	{
logger.error("Cannot find node in the tree ",ex);
		
		throw new InternalError("Cannot find node in the tree");
	}
	
	// --- select Node is found 
	if (currentNode.equals(_inputNode))
	{	
		_InputNodeIsVisited = true;
	
		return;
	}
	
	// Nodes are added on their first visit and removed on their last, so the list always holds the
	// path from the root to the current position. When the input node is reached, the list holds
	// exactly its ancestors, root first.
	_ancestorsList.add(currentNode);
		
	return;
}

protected void visitLastTime(Position pos)
{
	if (_InputNodeIsVisited == true)
	{
		return;
	}
	
	try
	{
		_ancestorsList.remove(_tree.Position2Node(pos));
		
		return;
	}
	catch (NodeNotFoundException ex)
	{
logger.error("Cannot find node in the tree ",ex);
		
		throw new InternalError("Cannot find node in the tree");
	}
}

protected void visitExternal(Position pos)
{
	// A leaf is added and removed at once, unless it is the input node, which only sets the flag.
	visitFirstTime(pos);	
	
	visitLastTime(pos);
}

/**
 * Find list of Nodes which are ancestors of passed Node.
 * 
 * @param  aTree Tree we are searching in
 * @param  aNode Node of which we want to find its ancestors
 * @return List of Nodes which are ancestors of passed Node
 */
ArrayList<Node> getAncestors(Tree aTree, Node aNode)
{
	// State is reset on every call, so one instance can serve several searches.
	_ancestorsList = new ArrayList<Node>();
	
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
	
	_inputNode = aNode;

	_InputNodeIsVisited = false;
	
	_tree = aTree;
	
	execute(aTree.getJDSLTree());
	
	return _ancestorsList;
}
}
