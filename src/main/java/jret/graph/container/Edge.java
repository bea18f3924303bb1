/*
 * Directed link from a source Node to a destination Node. It is itself a Node with the dummy empty
 * name, because the implicit super constructor runs, and Graph stores it as the element of a JDSL
 * edge.
 */
package jret.graph.container;

import jret.common.object.Node;

import org.apache.log4j.Logger;

public class Edge extends Node {
	
	static Logger logger = Logger.getLogger(Edge.class);

	final private Node _NodeSource;
	final private Node _NodeDestination;
	
	public Edge(Node NodeSource,Node NodeDestination ){
		
		logger.trace("Create Edge source "+NodeSource+" Destination "+NodeDestination);
		_NodeDestination=NodeDestination;
		_NodeSource=NodeSource;
	}
	
	public Node getNodeSource(){
		return _NodeSource;
	}
	public Node getNodeDestination() {
		return _NodeDestination;
	}
	/**
	 * Replaces Node's name-based text with both endpoints, since every edge shares the empty name.
	 */
	public String toString(){
		return	" source - "+_NodeSource+" destination "+_NodeDestination;
	}
	
	
}
