package jret.graph.container;

import jret.common.object.Node;

/**
 * Changes a graph; an implementation may refuse a change that breaks its restriction.
 */
public interface IGraphModifiers {
	public void addEdge(Edge edge)throws NodeNotFoundException,RestrictionVoilationException;
	public void addNode(Node aNode)throws DuplicateNodeException,RestrictionVoilationException;
	public void removeEdge(Edge aEdge)throws EdgeNotFoundException,RestrictionVoilationException;
	public Graph getGraph();
}
