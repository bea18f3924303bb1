package jret.tree.container;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import jdsl.core.api.Position;
import jdsl.core.api.PositionIterator;
import jdsl.core.ref.NodeTree;

import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;
import jret.common.iterfaces.IJRETContainer;
import jret.common.iterfaces.IProcessCallback;
import jret.common.iterfaces.ITour;
import jret.common.object.Node;
import jret.util.io.IllegalRSFFormatException;

import org.apache.log4j.Logger;

/**
 * This class provides the level of abstraction needed to interact with
 * the internal model of a Tree. Tree data structure is used mainly for holding
 * the RFS matrix.  In additionally the Tree data structure used to hold the
 * internal clusters tree hierarchy.
 * 
 */
public class Tree implements Cloneable, ITour<Node>, TreeModel, IJRETContainer
{
static Logger	logger = Logger.getLogger(Tree.class);

private jdsl.core.api.Tree					_tree;
private Node								_root;
private Hashtable<String, Position>			_hnodeID2positionHash;
private Vector<TreeModelListener>			treeModelListeners;

/**
 * Standart construter. 
 */
public Tree()
{
	logger.trace("Enter in default constructer");
	_tree = new NodeTree();

	// Nodes are looked up by name, so names must be unique within one tree.
	_hnodeID2positionHash = new Hashtable<String, Position>();

	Node node = new Node();

	try
	{
		// NodeTree starts with a single root position, and this class never stores a Node element
		// in it. The default Node is tied to that position only through the name map and _root,
		// which is why Position2Node and parent() treat the root separately.
		_hnodeID2positionHash.put(node.getName(), _tree.root());

		_root = node;
	}
	catch (Exception ex)
	{
		logger.error(ex);
	}

	treeModelListeners = new Vector<TreeModelListener>();
	
	logger.trace("Leave default constructer");
}

/**
 * This method insert node into Three. The information about the position of 
 * the node inside tree structure is saved also in a hash table. 
 * Node is saved in a leaf and marked as an external node 
 * 
 * @param aPos Father node position
 * @param aNode Son Node 
 * @return Son node position
 */
protected Position insertNode(Position aPos, Node aNode)
{
	logger.trace("Enter in insertNode  Node [" + aNode + "] ");

	// The new child is appended after any existing siblings and starts as a leaf. Names are the
	// map keys, so a second node with the same name overwrites the first entry, and the earlier
	// position can no longer be looked up.
	Position pos = _tree.insertLastChild(aPos, aNode);

	_hnodeID2positionHash.put(aNode.getName(), pos);

	logger.trace("Leave in insertNode  ");

	return pos;
}

/**
 * The method insert new Son Node inside the Tree. The information about 
 * relation between Father and Son is kept. The parameter aFather must 
 * be exist in the Three. 
 * 
 * @param aSon Son Node
 * @param aFather Father Node. 
 */
protected void insertNode(Node aSon, Node aFather)
{
logger.trace("Enter in insertNode  Node [" + aSon + "] ");

	// The father must already be mapped by name; nothing here falls back to the root.
	Position pos = _hnodeID2positionHash.get(aFather.getName());

	pos = _tree.insertLastChild(pos, aSon);

	_hnodeID2positionHash.put(aSon.getName(), pos);

	logger.trace("Leave in insertNode  ");
}

/**
 * The method moves an existing Son Node together with its subtree 
 * and connects it to the new Father node.
 * The parameter aNewFather must be exist in the Three. 
 * 
 * @param aSon Son Node
 * @param aNewFather New Father Node. 
 */
public void setNewParent(Node aSon, Node aNewFather)
{
	// --- Find the old father of the son 
	Position pos = _hnodeID2positionHash.get(aSon.getName());
	// Precondition: the son must be mapped and must not be the root, and the new father must be
	// mapped. The son keeps its whole subtree and becomes the new father's last child.
	Position father_pos = _tree.parent(pos);

	// --- Get the son rank of his old father
	int rank_of_child = _tree.rankOfChild(pos);

	// --- Cut the son sub tree
	jdsl.core.api.Tree son_tree = _tree.cut(pos);

	// --- Find external node in rank_of_child position and remove it.	
	pos = _tree.childAtRank(father_pos, rank_of_child);
	// cut() leaves a fresh external node where the subtree was, at the same rank under the old
	// father. Removing it keeps the old father's child count right. A father left with no children
	// becomes a leaf.
	_tree.removeExternal(pos);

	// --- Create external node for the new father for the son 
	father_pos = _hnodeID2positionHash.get(aNewFather.getName());

	// This placeholder gives link() an external position to attach the cut subtree to, and the
	// subtree's root takes its place. The placeholder is never put in the name map.
	Node node = new Node();

	pos = _tree.insertLastChild(father_pos, node);

	_tree.link(pos, son_tree);

	// The position is read again after link() because the subtree's root now fills the last child
	// slot, and the map must point there. Only the son's entry is updated here.
	pos = _tree.lastChild(father_pos);	
	
	_hnodeID2positionHash.put(aSon.getName(),pos);
}

/**
 * Get original JSDL tree object
 * 
 * @return JSDL tree object
 */
protected jdsl.core.api.Tree getJDSLTree()
{
	return _tree;
}

/**
 * This method sets the information about relation between 2 nodes 
 * of the tree. If the Son node already exists in the tree it is 
 * moved under the Father node.
 * 
 * @param aFather Father node of the tree
 * @param aSon Son node of the tree
 */
public void insert(Node aFather, Node aSon) throws NodeAlreadyExistException
{
// Rules: when both ends are equal, the node is registered directly under the root, and this fails
// if the name is already present. A father not yet known is placed under the root first. A son
// already present is moved, with its subtree, under the father, whatever its previous parent was.
// Example: insert(A,B) then insert(C,B) leaves B under C and A as a leaf.
logger.trace("Enter in insert Father Node [" + aFather + " ] Son Node [" + aSon + "]");

	// --- Check if the son is the same as father 
	
	if (aSon.equals(aFather))
	{
logger.trace("Son node and father the same node");

		// A node related to itself is refused when its name is already present, instead of being
		// moved.
		if (isNodeExist(aFather) == true)
		{
			throw new NodeAlreadyExistException();
		}
		else
		{
			insertNode(_tree.root(), aFather);
		}
		
logger.trace("Leave insert father node to root");
		
		return;
	}

	if (isNodeExist(aSon) == true)
	{
logger.trace("Son node is already exist");

		// parent() returns the root Node for a top-level node, so this tests whether the son hangs
		// directly under the root, for instance because it was first seen as a father.
		if (isRoot(parent(aSon)))
		{
			if (isNodeExist(aFather) == true)
			{
logger.trace("father position is found");
			}
			else
			{
logger.trace("father position is not found");
				// --- Insert the father node to the tree
				insertNode(_tree.root(), aFather);
			}
			
			setNewParent(aSon, aFather);

logger.trace("Leave insert son node link to its father");

			return;
		}

		// --- check if father exist in the tree 
		if (isNodeExist(aFather))
		{
logger.trace("father position is found");

			setNewParent(aSon, aFather);

logger.trace("Leave insert son node link to its father");

			return;
		}
		else
		{
logger.trace("father position is not found");
			insertNode(_tree.root(), aFather);

			setNewParent(aSon, aFather);

logger.trace("Leave insert son node link to its father");
			
			return;
		}
	}

	// --- 3) Values are not exist inside the tree 
	if (isNodeExist(aFather))
	{
logger.trace("father position is found");
		insertNode(aSon, aFather);
	}
	else
	{
logger.trace("father position is not found");
		// When neither end is known, the father becomes a top-level node with the son as its only
		// child.
		Position pos = insertNode(_tree.root(), aFather);
		pos = insertNode(pos, aSon);
	}

logger.trace("Leave insert son node is insert succefully");
}

/**
 * This method execute passed callback opertation on nodes of the tree  
 * 
 * @param aCallback The callback opertation 
 */
public void tour(IProcessCallback<Node> aCallback)
{
logger.trace("Enter in algorithm");

	TreeTour treePath = new TreeTour(aCallback, this);

	treePath.execute(_tree);

logger.trace("Leave algorithm");
}

/**
 * Method checks if some node is exist in the tree
 * 
 * @param node Search node 
 * @return true is node exist, false node is not exist
 */
public boolean isNodeExist(Node node)
{
	// Existence is checked by name only, so a different Node object with the same name counts as
	// present.
	return _hnodeID2positionHash.containsKey(node.getName());

}

/**
 * This method return parent of the passed node.
 * 
 * @param aNode Node we need to find its parent.
 * @return Parent node
 */
public Node parent(Node aNode)
{
	Position pos;

	try
	{
		pos = Node2Position(aNode);
	}
	catch (NodeNotFoundException ex)
	{
logger.error("BUG Node [" + aNode.getName() + "] does not found in internal pos2hash table", ex);

		throw new InternalError("BUG Node [" + aNode.getName() + "] does not found in internal pos2hash table");
	}

	// A node under the root gets the root Node from _root, because the root position holds no Node
	// element.
	if (_tree.isRoot(_tree.parent(pos)))
	{
		return getRoot();
	}

	return (Node) _tree.parent(pos).element();
}

/**
 * This method checks if node is a root. 
 * 
 * @param aNode Node which we need to check its POSITION.
 * @return true if Node is root, false Node is not root
 */
public boolean isRoot(Node aNode)
{
	Position pos = null;

	try
	{
		pos = Node2Position(aNode);

	}
	catch (NodeNotFoundException ex)
	{
logger.error("Cannot find node in the tree [node " + aNode + " ]", ex);

		throw new InternalError("Cannot find node in the tree [node " + aNode + " ]");
	}
	catch (Exception ex)
	{
logger.error("Can not find node in the tree [node " + aNode + " ]", ex);

	}

	return _tree.isRoot(pos);
}

/**
 * This method return the shortest path between 2 nodes of the tree. 
 * The path between 2 nodes is a list of a nodes which are connecting these 
 * nodes. 
 * 
 * 
 * @param aNode1 Node from which we deployed the path
 * @param aNode2 Node to which we want to connect the path
 * @return Shortest path between Node1 and Node2 
 */
public ArrayList<Node> findShortestPath(Node aNode1, Node aNode2)
{
	int i = 0;

logger.trace("Enter in findShortestPath between 1 - Node [ " + aNode1 + " ] 2 - Node [ " + aNode2 + " ]");

	ArrayList<Node> ancestorsListOfNode1 = getAncestorsList(aNode1);

	ArrayList<Node> ancestorsListOfNode2 = getAncestorsList(aNode2);

	ArrayList<Node> shortestPath = new ArrayList<Node>();

	// --- Copy all ancestor list of NODE 1 into the shortest path
	for (i = ancestorsListOfNode1.size() - 1; i >= 0; i--)
	{
		shortestPath.add(ancestorsListOfNode1.get(i));
	}

	shortestPath.add(aNode1);

	ancestorsListOfNode2.add(aNode2);

	// --- Drop the shared ancestors and append the path down to NODE 2
	for (i = 0; i < ancestorsListOfNode2.size() - 1; i++)
	{
		Node currentNode = (Node) ancestorsListOfNode2.get(i);

		Node nextNode = (Node) ancestorsListOfNode2.get(i + 1);

		if (shortestPath.contains(currentNode) && shortestPath.contains(nextNode))
		{
			shortestPath.remove(currentNode);
		}
		else if (shortestPath.contains(currentNode) == false)
		{
			shortestPath.add(currentNode);
		}
	}
		
	// The endpoints are excluded, so two adjacent nodes give an empty path. NODE 2 can be present
	// here only when it is an ancestor of NODE 1.
	if (shortestPath.contains(aNode2))
	{
		shortestPath.remove(aNode2);
	}

	if (shortestPath.contains(aNode1))
	{
		shortestPath.remove(aNode1);
	}
	
logger.trace("Leave findShortestPath");

	return shortestPath;
}

/**
 * This method return the closed ancestor of 2 nodes. 
 * The closed ancestor of 2 nodes is the closet root of these nodes, 
 * in case that at least 1 same node is shared between the nodes. 
 * In case these nodes not contains the same ancestor the method will return null.
 * 
 * @param aNode1 Node which we are going to use for find closed ancestor
 * @param aNode2 Node which we are going to use for find closed ancestor
 * @return The closed ancestor node of Node 1 and Node 2
 */
public Node findClosedAncestor(Node aNode1, Node aNode2)
{
logger.trace("Enter in findClosedAncestor");

	ArrayList<Node> ancestorsListOfNode1 = getAncestorsList(aNode1);

	ArrayList<Node> ancestorsListOfNode2 = getAncestorsList(aNode2);

	// Walking NODE 2's list from its parent upward, the first entry also found in NODE 1's list is
	// the lowest common ancestor. Neither node counts as its own ancestor, so when one is an
	// ancestor of the other, the result is that one's parent. Null comes back only when one of the
	// nodes is the root, whose list is empty.
	for (int i = ancestorsListOfNode2.size() - 1; i >= 0; i--)
	{
		Node node = (Node) ancestorsListOfNode2.toArray()[i];

		if (ancestorsListOfNode1.contains(node))
		{
logger.trace("Leave findClosedAncestor");

			return node;
		}
	}

logger.error("findClosedAncestor is falied to find ancestor between to nodes");
	
logger.trace("Leave findClosedAncestor");	
	
	return null;
}

/**
 * This method create a list of ancestors of specific Node
 * 
 * @param aNode Node from which we want to find its ancestors  
 * @return List of ancestors Nodes of selected Node
 */
public ArrayList<Node> getAncestorsList(Node aNode)
{
logger.trace("Enter in getAncestorsList Node [ " + aNode + " ]");

	TreeFindAllAncestorsOfNodeTour algorithm = new TreeFindAllAncestorsOfNodeTour();

logger.trace("Leave getAncestorsList");

	// The list starts at the root Node and ends at the node's parent. It is empty for the root
	// itself.
	return algorithm.getAncestors(this, aNode);
}

/**
 * The method  return immediate children of the selected node of the tree. 
 * 
 * @param aNode Selected node to find its children.
 * @param isExternalOnly Determine if we need only external nodes
 * @return List of children of selected node
 */
public ArrayList<Node> getChildrens(Node aNode, boolean isExternalOnly)
{
	ArrayList<Node> childrenList = new ArrayList<Node>();

	Position pos;

	try
	{
		pos = Node2Position(aNode);
	}
	catch (NodeNotFoundException ex)
	{
logger.error("BUG Node [" + aNode.getName() + "] does not found in internal pos2hash table", ex);

		throw new InternalError("BUG Node [" + aNode.getName() + "] does not found in internal pos2hash table");
	}

	PositionIterator it = _tree.children(pos);

	while (it.hasNext())
	{
		pos = (Position) it.nextPosition();

		try
		{
			// With isExternalOnly set, internal children are skipped, so the list can be shorter
			// than getChildCount.
			if (isExternalOnly == true)
			{
				if (_tree.isExternal(pos))
				{
					childrenList.add(Position2Node(pos));
				}
			}
			else
			{
				childrenList.add(Position2Node(pos));
			}
		}
		catch (NodeNotFoundException ex)
		{
logger.error("BUG Children of Node [" + aNode.getName() + "] does not exits in the tree", ex);

			throw new InternalError("BUG Children of Node [" + aNode.getName() + "] does not exits in the tree");
		}
	}

	return childrenList;
}

private Position Node2Position(Node aNode) throws NodeNotFoundException
{
	// A null node ends in InternalError, while an unknown name gives the checked
	// NodeNotFoundException.
	if (null == aNode)
	{
logger.error("BUG Node cannot be null");

		throw new InternalError("BUG Node cannot be null");
	}

	return NodeKey2Position(aNode.getName());
}

/**
 * The method  return immediate children of the selected node of the tree.
 * Wrapper for 
 * ArrayList<Node> getChildrens(Node aNode,boolean isExternalOnly)
 */
public ArrayList<Node> getChildrens(Node aNode)
{
	return getChildrens(aNode, false);
}

/**
 * This method says if the node is leaf.
 * 
 * @param aNode Node we want to check if it is leaf.
 * @return true if node is leaf, otherwise false pr exception if node does 
 * not belong to the tree
 */
public boolean isExternal(Node aNode)
{
	Position pos;

	try
	{
		pos = Node2Position(aNode);
	}
	catch (NodeNotFoundException ex)
	{
logger.error("BUG Node [" + aNode.getName() + "] does not found in internal pos2hash table", ex);

		throw new InternalError("BUG Node [" + aNode.getName() + "] does not found in internal pos2hash table");
	}

	return _tree.isExternal(pos);
}

/**
 * The method  removes the hierarchical structure of the subtree, 
 * till its children. The children will be saved in cluster collection.
 * 
 * @param aNode Node of selected node of sub tree, 
 * but this node does not appear in the clusters collection. 
 * @return List of clusters, each cluster contains list of children of selected root
 */
public ClusterCollection getFlatSubtree(Node aNode)
{
logger.trace("Enter in getFlatSubtree with Root in Node [" + aNode + "]");

	if (null == aNode)
	{
logger.error("BUG Node cannot be null");

		throw new InternalError("BUG Node cannot be null");
	}

	if (isNodeExist(aNode) == false)
	{
logger.error("BUG Node [" + aNode.getName() + "] does not belong to the  Tree");

		throw new InternalError("BUG Node [ " + aNode.getName() + " ] does not belong to the  Tree");
	}
	 	
	ClusterCollection clusters = new ClusterCollection();
	
	// One tour instance serves every child because getLeafs resets its state on each call.
	TreeFindAllLeafOfNodeTour algorithm = new TreeFindAllLeafOfNodeTour();
	
	// --- get the immediate children of passed node 
	ArrayList<Node> childrens = getChildrens(aNode);
	
	for (Iterator it = childrens.iterator(); it.hasNext();)
	{
		// Each immediate child yields one cluster named after it, holding every leaf beneath it. A
		// leaf child yields a cluster of itself, and a leaf aNode yields an empty collection.
		Node o = (Node) it.next();
		
		// --- get the list of all leafs of children 
		Cluster cluster = new Cluster(algorithm.getLeafs(this,o),o.getName());
		
		clusters.add(cluster);
	}
	
logger.trace("Leave getFlatSubtree");
	
	return clusters;
}

/**
 * This method returns list of all leaf of the passed node.
 * 
 * @param aNode Node of tree of which we want to know all its leaf.
 * @return List of leafs of selected tree node
 */
public ArrayList<Node> getAllLeafs(Node aNode) throws NodeNotFoundException
{
	if (isNodeExist(aNode) == false)
	{
		throw new NodeNotFoundException();
	}

	TreeFindAllLeafOfNodeTour algorithm = new TreeFindAllLeafOfNodeTour();

	return algorithm.getLeafs(this, aNode);
}

/**
 * This method retunrs the copy of tree.
 * 
 * @return Cloned of the tree  
 */
public Object clone()
{
	// The copy starts as a fresh tree with its own root position and name map.
	Tree obj = new Tree();

	new CopyTreeTour(obj, this);

	return obj;
}

/**
 * This method translates position objects inside the tree to a node 
 * that holds all necessary information about the tree 
 * and relation between its sub trees.
 * 
 * @param aPos Position object that we need to convert into node. 
 * @return Internal tree node
 */
public Node Position2Node(Position aPos) throws NodeNotFoundException
{
	// containsValue scans every entry, so this check is linear in the number of nodes. It also
	// rejects positions whose name has been removed from the map.
	Node node = null;

	// --- Internal Position is not found inside the tree 
	if (_hnodeID2positionHash.containsValue(aPos) == false)
	{
logger.error("Position cannot be found in the Tree");

		throw new NodeNotFoundException();
	}

	// --- diffrentiate between root element and the other 
	if (_tree.isRoot(aPos))
	{
		// The root position has no Node element of its own; the root Node lives only in _root.
		node = _root;
	}
	else
	{
		node = (Node) aPos.element();
	}

	if (null == node)
	{
logger.error("Translation position to node is falied");

		throw new InternalError("Translation position to node falied");
	}

	return node;
}

/**
 * This method finds the Node object inside the tree by its name.
 * 
 * @param aName Node name as it kept inside Node Object 
 * @return Internal tree node
 */
public Node findNode(String aName) throws NodeNotFoundException
{
	Position pos = null;

	try
	{
		// An unknown name ends in the declared NodeNotFoundException.
		pos = NodeKey2Position(aName);
	}
	catch (NodeNotFoundException ex)
	{
logger.error("Cannot find node in the tree [node " + aName + " ]", ex);

		throw ex;
	}

	return Position2Node(pos);
}

/**
 * This method replaces the whole tree branch with the specific passed Node 
 * with tree object instance.
 * 
 * @param aSubTreeRoot Node which is holding the root of passed tree sub tree 
 * @param aSubTree Tree object instance 
 */
public void replaceSubtree(Node aSubTreeRoot, Tree aSubTree)
{
logger.trace("Enter in replaceSubtree with Root in Node [" + aSubTreeRoot + "]");

	// Removal comes first, so the old branch's names are gone from the map before the new branch's
	// names are added.
	removeSubtree(aSubTreeRoot);

	insert(aSubTreeRoot, aSubTree);
	
logger.trace("Leave replaceSubtree");	
}

/**
 * This method delete Node from Outer list of nodes from the tree, 
 * The node which is deleted must be all ready leaf.
 * 
 * @param aNode Node we want to delete.
 */
public void deleteExternalNode(Node aNode) throws NotExternalNodeException
{
	Position pos = null;

	try
	{
		pos = Node2Position(aNode);

		// Only leaves can be deleted. NotExternalNodeException is not caught below, so it reaches
		// the caller and leaves the tree unchanged.
		if (_tree.isInternal(pos))
		{
			throw new NotExternalNodeException();
		}
	}
	catch (NodeNotFoundException ex)
	{
logger.error("Cannot find node in the tree [node " + aNode.getName() + " ]", ex);

		throw new InternalError("Cannot find node in the tree [node " + aNode.getName() + " ]");
	}

	// The map entry goes together with the position, so later lookups by this name fail.
	_hnodeID2positionHash.remove(aNode.getName());

	_tree.removeExternal(pos);
}

/**
 * This method remove into passed subtree of the tree. 
 * The root of the internal subtree is marked in aSubtreeRoot. 
 *  
 * @param aSubtreeRoot Node which is holding subtree root 
 */
public void removeSubtree(Node aSubtreeRoot)
{
logger.trace("Enter in removeSubtree with Root in Node [" + aSubtreeRoot + "]");

	RemoveSubtreeTour algorithm = new RemoveSubtreeTour();

	algorithm.remove(this, aSubtreeRoot);
	
logger.trace("Leave removeSubtree");	
}

/**
 * This method merges the passed tree as a brunch under the node aFather.
 * 
 * @param aFather The father root of future merged brunch 
 * @param aBrunch Three which would be merge
 */
public void insert(Node aFather, Tree aBrunch)
{
logger.trace("Enter in mergeSubtree with Root [ " + aFather + "]");

	InsertTreeTour algorithm = new InsertTreeTour();

	algorithm.merge(this, aFather, aBrunch);

logger.trace("Leave mergeSubtree");
}

/**
 * This method return the root of the three
 * 
 * @return Root node of the three
 */
public Node getRoot()
{
	return _root;
}

private Position NodeKey2Position(String aName) throws NodeNotFoundException
{
	Position pos = _hnodeID2positionHash.get(aName);

	if (null == pos)
	{
logger.warn("Node [" + aName + "] does not belong to the Tree");

		throw new NodeNotFoundException();
	}

	return pos;
}

public void writeTree(String aFileName) throws IOException
{
	new TreeUnloaderToRSF(this, aFileName);
}

public void readTree(String aFileName) throws FileNotFoundException, IOException, IllegalRSFFormatException, Exception
{
logger.trace("Start Read a Tree");

	// Only the construction is needed; the loader fills this tree as its container.
	new TreeLoaderFromRSF(this, aFileName);

logger.trace("Tree is loaded succefuly");
}

public String toString()
{
	ConvertTreeToStringTour algorithm = new ConvertTreeToStringTour(this);
	
	return algorithm.toString();
}

/**
 * The method  find the passed Node tree branch and 
 * produce new tree instance. 
 * 
 * @param aNode Node of the future tree root.
 * @return Internal tree sub tree hierarchy as a tree  
 */
public Tree getTree(Node aNode)
{
	ConvertSubtreeToTreeTour algorithm = new ConvertSubtreeToTreeTour();
		
	return algorithm.getTree(this, aNode);
}

/**
 * THis method returns the specific Son of the passed Parent
 * 
 * @param parent Parent of the selected
 * @param index Offset of the selected child
 */
public Object getChild(Object parent, int index)
{
	try
	{
		Position pos = Node2Position((Node) parent);

		// The child is taken by rank, in the same order getChildrens returns. An index out of
		// range fails inside the JDSL tree.
		return _tree.childAtRank(pos, index).element();
	}
	catch (NodeNotFoundException ex)
	{
logger.error("Cannot find node in the tree [node " +  ((Node) parent).getName() + " ]", ex);

		throw new InternalError("Cannot find node in the tree [node " + ((Node) parent).getName() + " ]");
	}
}

/**
 * Determine children count of the passed Node
 * 
 * @param parent Node we want to know how much children it has
 * @return Number of children
 */
public int getChildCount(Object parent)
{
	Position pos = null;

	try
	{
		pos = Node2Position((Node) parent);

		return _tree.numChildren(pos);
	}
	catch (NodeNotFoundException ex)
	{
logger.error("Cannot find node in the tree [node " +  ((Node) parent).getName() + " ]", ex);
		
		throw new InternalError("Cannot find node in the tree [node " + ((Node) parent).getName() + " ]");
	}
}

/**
 * Checks id the passed Node the leaf
 * 
 * @param node Node we want to check
 * @return true if passed node is leaf, otherwise false   
 */
public boolean isLeaf(Object node)
{
	return isExternal((Node) node);
}

/**
 * Edits made through a view are ignored, and the model's nodes stay as they are.
 */
public void valueForPathChanged(TreePath path, Object newValue)
{
}

/**
 * Determine the relation between parent and child. 
 * 
 * @param parent Recognized parent
 * @param child Recognized child
 * @return Possition of the child depending on the passed parent
 */
public int getIndexOfChild(Object parent, Object child)
{
	Position pos = null;

	try
	{
		// Only the child's rank among its siblings is used; the parent argument serves only in the
		// error message.
		pos = Node2Position((Node) child);

		return _tree.rankOfChild(pos);
	}
	catch (NodeNotFoundException ex)
	{
logger.error("Cannot find node in the tree [node " +  ((Node) parent).getName() + " ]", ex);
		
		throw new InternalError("Cannot find node in the tree [node " + ((Node) parent).getName() + " ]");
	}
}

public void addTreeModelListener(TreeModelListener l)
{
	treeModelListeners.addElement(l);
}

public void removeTreeModelListener(TreeModelListener l)
{
	treeModelListeners.removeElement(l);
}
}
