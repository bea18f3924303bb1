/*
 * Implements the graph modifier operations by passing each call unchanged to the wrapped Graph.
 * This class adds no checks of its own, though the throws clauses allow
 * RestrictionVoilationException, and subclasses can reach the graph through the protected field.
 */
package jret.graph.container;

import jret.common.object.Node;

public class DefaultGraphModifier implements IGraphModifiers{
	protected Graph _graph;
	public DefaultGraphModifier(Graph aGraph){
		_graph=aGraph;
	}
	public void addEdge(Edge edge)throws NodeNotFoundException,RestrictionVoilationException{
		_graph.addEdge(edge);
	}
	public void addNode(Node aNode)throws DuplicateNodeException,RestrictionVoilationException{
		_graph.addNode(aNode);
	}
	public void removeEdge(Edge aEdge)throws EdgeNotFoundException,RestrictionVoilationException{
		_graph.removeEdge(aEdge);
	}
	public Graph getGraph(){
		return _graph;
	}
}
