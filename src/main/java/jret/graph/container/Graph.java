/*
 * Wraps a JDSL IncidenceListGraph, storing each Node as a vertex element and each Edge as a
 * directed-edge element. Three tables link the wrappers to JDSL: Node to vertex and Edge to JDSL
 * edge, both by identity since Node keeps Object's hashCode and equals, and name to Node. getNode
 * and isExist look up by name. Every other query converts the caller's Node to its vertex, so
 * callers must pass the very instance that was added. Building from a Tree copies each non-root
 * node and adds an edge from its parent whenever that parent is not the root.
 */
package jret.graph.container;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import jdsl.core.api.ObjectIterator;
import jdsl.graph.algo.DirectedFindCycleDFS;
import jdsl.graph.api.EdgeIterator;
import jdsl.graph.api.Vertex;
import jdsl.graph.api.VertexIterator;
import jdsl.graph.ref.IncidenceListGraph;

import jret.common.iterfaces.IJRETContainer;
import jret.common.iterfaces.IProcessCallback;
import jret.common.iterfaces.ITour;
import jret.common.object.Node;
import jret.tree.container.Tree;

import org.apache.log4j.Logger;

public class Graph implements Cloneable,ITour<Edge>,IJRETContainer{
	
	static Logger logger = Logger.getLogger(Graph.class);
	
	/**
	 * Keyed by instance identity, so another Node with the same name is not found here.
	 */
	private Hashtable<Node,Vertex> _Node2jdslNode=new Hashtable<Node,Vertex>();
	private Hashtable<Edge,jdsl.graph.api.Edge> _edge2jdslEdge=new Hashtable<Edge,jdsl.graph.api.Edge>();
	/**
	 * Name index for getNode and isExist; adding a second node with a name already in use
	 * overwrites this entry, but that node still gets its own vertex.
	 */
	private Hashtable<String,Node> _key2Node=new Hashtable<String,Node>();

	/**
	 * Holds the actual structure; every vertex element is a Node and every edge element is an Edge
	 * added through this class.
	 */
	private IncidenceListGraph _graph;

	public Graph(){
		_graph=new IncidenceListGraph();
	}
	public Graph(Tree aTree){
		_graph=new IncidenceListGraph();
		// The callback adds through this graph's own addNode and addEdge, which rely on the tables
		// that the field initialisers have already set up before this line runs.
		aTree.tour(new CopyNodesFromTreeIntoGraph(this,aTree));
	}
	public Hashtable<Node,NodeDegrees> getAllNodeDegree(){
		// Builds a new table that maps each added Node to its degree pair; keys come from the
		// identity table, so every lookup resolves.
		Hashtable<Node,NodeDegrees> result=new Hashtable<Node,NodeDegrees>();
		Enumeration<Node> en=_Node2jdslNode.keys();
		while(en.hasMoreElements()){
			try{
				Node node=en.nextElement();
				result.put(node,this.getNodeDegree(node));
			}catch(NodeNotFoundException ex) {
				logger.error("BUG Node is not found ",ex);
			}
		}
		return result;
	}

	
	/**
	 * Returns one representative Node per DFS tree of the whole graph, using a new search object
	 * on each call.
	 */
	public ArrayList<Node> getOneNodeOfConnectedSubgraph(){

		FindConnectedComponentsDFS alg=new FindConnectedComponentsDFS();
		alg.execute(_graph);
		ArrayList<Node> Nodes=alg.getNodeFromEachConnectedSugraph();
		return Nodes;
		
	}

	/**
	 * Runs JDSL's directed cycle search from the node's vertex and reports whether the cycle it
	 * returns has any element.
	 */
	public boolean hasCycle(Node aSource) throws NodeNotFoundException{
		Vertex jdsl_vertex=convertToJDSL(aSource);
		
		DirectedFindCycleDFS find_cycle=new DirectedFindCycleDFS();
		find_cycle.execute(_graph, jdsl_vertex);
		int cycle_size=0;
		ObjectIterator it=find_cycle.getCycle();
		while(it.hasNext()){
			cycle_size++;
			it.nextObject();
		}
		return cycle_size>0;
	}
	
	/**
	 * Removes the JDSL edge first and then the mapping; an unknown edge throws before anything
	 * changes.
	 */
	public void removeEdge(Edge aEdge)throws EdgeNotFoundException{
		jdsl.graph.api.Edge jdsl_edge=convertToJDSL(aEdge);
		_graph.removeEdge(jdsl_edge);
		_edge2jdslEdge.remove(aEdge);
	}

	/**
	 * Passes every stored Edge to the callback, in the order of JDSL's edge iterator.
	 */
	public void tour(IProcessCallback<Edge> aCallback){
		EdgeIterator it=_graph.edges();
		while(it.hasNext()){
			aCallback.process((Edge)it.nextEdge().element());
		}
	}
	/**
	 * Same as tour, but over vertex elements, which are the added Node instances.
	 */
	public void tourNode(IProcessCallback<Node> aCallback){
		VertexIterator it=_graph.vertices();
		
		while(it.hasNext()){
			aCallback.process((Node)it.nextVertex().element());
		}
	}

	public void addNode(Node aNode)throws DuplicateNodeException{
		logger.trace(" begin - addNode insert Node  "+aNode );
		// Duplicate means the same instance here, so a new Node with a name already in use passes
		// this check.
		if(_Node2jdslNode.containsKey(aNode)){
			throw new DuplicateNodeException("Duplicate Node "+aNode);
		}
		_key2Node.put(aNode.getName(), aNode);
		Vertex jdsl_vertex=_graph.insertVertex(aNode);
		_Node2jdslNode.put(aNode,jdsl_vertex);
		logger.trace(" end - addNode ");
	}
	
	public void addEdge(Edge edge) throws NodeNotFoundException
	{
		logger.trace(" begin - addEdge  "+edge );
		Node source=edge.getNodeSource();
		Node destination=edge.getNodeDestination();
		// Both endpoints must be the exact instances added earlier; both are checked before
		// insertion, so a failure leaves the graph unchanged.
		if(!_Node2jdslNode.containsKey(source)){
			throw new NodeNotFoundException("Source Node does not found "+source);
		}
		if(!_Node2jdslNode.containsKey(destination)){
			throw new NodeNotFoundException("Distination Node does not found "+destination);
		}
		Vertex jdsl_vertex1=(Vertex)_Node2jdslNode.get(source);
		Vertex jdsl_vertex2=(Vertex)_Node2jdslNode.get(destination);
		// The Edge becomes the JDSL edge's element, which tour and getNumberOfConnectingEdge cast
		// back to Edge.
		jdsl.graph.api.Edge jdsl_edge=_graph.insertDirectedEdge(jdsl_vertex1, jdsl_vertex2, edge);
		// Adding the same Edge twice creates a second JDSL edge and replaces the mapping, so only
		// the later JDSL edge can then be removed through removeEdge.
		_edge2jdslEdge.put(edge, jdsl_edge);
		logger.trace(" end - addEdge ");

	}
	
	/**
	 * Same as the two-argument form with excludeSource false, so the source itself is never
	 * filtered out.
	 */
	public ArrayList<Node> getConnectedNodeTo(Node aSource) throws NodeNotFoundException{
		return getConnectedNodeTo(aSource, false);
		
	}
	public ArrayList<Node> getConnectedNodeTo(Node aSource,boolean excludeSource) throws NodeNotFoundException{
		logger.trace(" begin - getConnectedNodeTo  Node: "+aSource);
		Vertex jdsl_vertex=convertToJDSL(aSource);
		ArrayList<Node> adjacent_vertices=new ArrayList<Node>();
		
		// JDSL lists neighbours over incoming as well as outgoing edges, which is why
		// MinMQCalculator treats both predecessors and successors as neighbours.
		VertexIterator it=_graph.adjacentVertices(jdsl_vertex);
		
		while(it.hasNext()){
			Vertex jdsl_curr_vertex=it.nextVertex();
			// element().equals dispatches to Object.equals, so only the source instance itself is
			// skipped, and only when excludeSource is true.
			if(excludeSource && jdsl_curr_vertex.element().equals(aSource)){
				continue;
			}
			adjacent_vertices.add((Node)jdsl_curr_vertex.element());
		}
		logger.trace(" end - getConnectedNodeTo ");
		return adjacent_vertices;
	}
	/**
	 * Looks up by name rather than identity and returns the graph's own instance, so callers use
	 * it to turn an outside Node into one that the identity-keyed queries accept.
	 */
	public Node getNode(Node aNode) throws NodeNotFoundException{
		if(!_key2Node.containsKey(aNode.getName())){
			throw new NodeNotFoundException("getNode::Node is not found in graph "+aNode.getName());
		}
		return _key2Node.get(aNode.getName()); 
	}
	
	/**
	 * Both nodes must be the added instances; otherwise NodeNotFoundException is thrown before
	 * adjacency is checked.
	 */
	public boolean isConnected(Node aSource,Node aDestination) throws NodeNotFoundException{
		
		Vertex jdsl_source=convertToJDSL(aSource);
		Vertex jdsl_destination=convertToJDSL(aDestination);
		
		return _graph.areAdjacent(jdsl_source, jdsl_destination);
	}
	/**
	 * Counts only the connecting edges whose source has the same name as aSource, using
	 * Node.equals(Node). Example: edges A→B, A→B and B→A give 2 for (A, B).
	 */
	public int getNumberOfConnectingEdge(Node aSource,Node aDestination) throws NodeNotFoundException{
		Vertex jdsl_source=convertToJDSL(aSource);
		Vertex jdsl_destination=convertToJDSL(aDestination);
		
		int result=0;
		EdgeIterator it=_graph.connectingEdges(jdsl_source, jdsl_destination);
		while(it.hasNext()){
			Edge edge=(Edge)it.nextEdge().element();
			if(edge.getNodeSource().equals(aSource))result++;
		}
		return result;
	}
	/**
	 * Snapshot of the added Node instances in Hashtable order, not insertion order.
	 */
	public ArrayList<Node> getNodes(){
		ArrayList<Node> result=new ArrayList<Node>();
		Enumeration<Node> en=_Node2jdslNode.keys();
		while(en.hasMoreElements()){
			result.add(en.nextElement());
		}
		return result;
	}
	/**
	 * Checks membership by name, unlike the identity-keyed queries; for a plain Node, toString
	 * returns the name.
	 */
	public boolean isExist(Node aNode){
		return _key2Node.containsKey(aNode.toString());
	}
	/**
	 * Shared guard for every vertex query: a null Node and an unknown instance both become
	 * NodeNotFoundException.
	 */
	private Vertex convertToJDSL(Node aSource)throws NodeNotFoundException{
		if(aSource==null){
			throw new NodeNotFoundException("Input Node is null");
		}
		if(!_Node2jdslNode.containsKey(aSource)){
			throw new NodeNotFoundException("Input Node does not found "+aSource);
		}
		Vertex jdsl_vertex=(Vertex)_Node2jdslNode.get(aSource);
		return jdsl_vertex;
	}
	private jdsl.graph.api.Edge convertToJDSL(Edge aEdge)throws EdgeNotFoundException{
		if(aEdge==null){
			throw new EdgeNotFoundException("Input edge is null");
		}
		if(!_edge2jdslEdge.containsKey(aEdge)){
			throw new EdgeNotFoundException("Input edge does not found "+aEdge);
		}
		jdsl.graph.api.Edge jdsl_edge=(jdsl.graph.api.Edge)_edge2jdslEdge.get(aEdge);
		return jdsl_edge;
	}

	/**
	 * An unknown node throws at the first conversion, before any degree is read.
	 */
	public NodeDegrees getNodeDegree(Node aNode)throws NodeNotFoundException{
		// in-degree and out-degree of the node
		return new NodeDegrees(_graph.degree(convertToJDSL(aNode),1),_graph.degree(convertToJDSL(aNode),2));
	}
}
