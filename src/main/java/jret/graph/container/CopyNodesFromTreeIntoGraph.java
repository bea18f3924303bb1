package jret.graph.container;

import jret.common.iterfaces.IProcessCallback;
import jret.common.object.Node;
import jret.tree.container.Tree;

import org.apache.log4j.Logger;

/**
 * Tour callback that copies tree nodes into a graph as new instances, with an edge from each
 * parent to each child.
 */
class CopyNodesFromTreeIntoGraph implements IProcessCallback<Node>{
	private Graph _graph;
	private Tree _tree;
	static Logger logger = Logger.getLogger(Graph.class);

	CopyNodesFromTreeIntoGraph(Graph aGraph,Tree aTree){
		_graph=aGraph;
		_tree=aTree;
	}

/**
 * Copies a tree node into the graph and links it to its parent,
 * unless the parent is the tree root.
 */
public void process(Node aNode){
	try{
		if(_tree.isRoot(aNode)){
			// The root is not copied. Children of the root therefore get no incoming edge.
			return ;
		}
		Node newNode=new Node(aNode);
		_graph.addNode(newNode);
		Node parent=_tree.parent(aNode);
		if(!_tree.isRoot(parent)){
			// The parent's copy must already be in the graph, so the tour has to visit parents
			// before children. Otherwise the edge is dropped and only logged.
			Node source=_graph.getNode(parent);
			Edge edge=new Edge(source,newNode);
			_graph.addEdge(edge);
		}
	}catch(NodeNotFoundException ex) {
		logger.error("BUG Source Node does not found",ex);
	}catch(DuplicateNodeException ex) {
		logger.error("BUG Duplicate Node is detected",ex);
	}
}
public Graph getJDSLgraph(){
	return _graph;
}
}
