package jret.util.random;

import java.util.ArrayList;
import java.util.Hashtable;

import jret.common.object.Node;
import jret.graph.container.NodeDegrees;

/**
 * Is used for defining indegree and outdegree for each node 
 * 
 *
 */
public interface INodeDegreeGenerator {

	/**
	 * Generates in and out degrees for set of nodes 
	 * @param aNodes - Nodes for which to generate node degrees 
	 * @param aIsConnectedGraph - is graph expected to be connected
	 * @return in&out degree for every node 
	 */
	public Hashtable<Node, NodeDegrees> generate(ArrayList<? extends Node> aNodes, boolean aIsConnectedGraph);
	
	/**
	 * Generates in and out degrees for set of nodes
	 * @param aNodes - Nodes for which to generate node degrees
	 * @return in&out degree for every node  
	 */	
	public Hashtable<Node, NodeDegrees> generate(ArrayList<? extends Node> aNodes);
}
