/*
 * Builds a graph whose node degrees follow a power-law distribution, starting from either a
 * Cluster's nodes or an existing Tree. constructInitialGraph chooses the mode: a Cluster yields an
 * edgeless graph, while a Tree is kept in _tree and copied into the graph. calculateNewDegrees
 * then branches on whether _tree is set. In the tree case, drawn degrees are matched to tree nodes
 * by out-degree, and only the out-degree still to be added is returned.
 */
package jret.util.random.impl;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.Hashtable;

import jret.cluster.container.Cluster;
import jret.common.iterfaces.IJRETContainer;
import jret.common.library.Sorts;
import jret.common.object.Node;
import jret.graph.container.DuplicateNodeException;
import jret.graph.container.Graph;
import jret.graph.container.NodeDegrees;
import jret.tree.container.Tree;
import jret.util.random.EdgeDistributionProperty;
import jret.util.random.GraphProperty;
import jret.util.random.INodeDegreeGenerator;
import jret.util.random.PostBuildProperty;

public class PowerLawGraphGenerator extends GraphGenerator {
	private INodeDegreeGenerator _degreeGenerator;
	/**
	 * Set only when the container is a Tree and never cleared afterwards, so this instance keeps
	 * taking the tree path in calculateNewDegrees.
	 */
	private Tree _tree = null;

	public PowerLawGraphGenerator(EnumSet<GraphProperty> aGraphProperties, EnumSet<EdgeDistributionProperty> aEdgeDistrbutionProperties,
			EnumSet<PostBuildProperty> aPostBuildProperties, int aMaxDegree, double aInAlpha) {
		super(aGraphProperties, aEdgeDistrbutionProperties, aPostBuildProperties);
		_degreeGenerator = new PowerLawNodeDegreeGenerator(aMaxDegree, aInAlpha);
	}

	public PowerLawGraphGenerator(EnumSet<GraphProperty> aGraphProperties, EnumSet<EdgeDistributionProperty> aEdgeDistrbutionProperties,
			EnumSet<PostBuildProperty> aPostBuildProperties, int aMaxDegree, double aInAlpha, double aOutAlpha) {
		super(aGraphProperties, aEdgeDistrbutionProperties, aPostBuildProperties);
		_degreeGenerator = new PowerLawNodeDegreeGenerator(aMaxDegree, aInAlpha, aOutAlpha);
	}

	@Override
	Graph constructInitialGraph(IJRETContainer aContainer) throws DuplicateNodeException, UnsupportedContainerException {
		Graph graph = new Graph();

		if (aContainer instanceof Cluster) {
			Cluster cluster = (Cluster) aContainer;
			Enumeration<Node> en = cluster.elements();
			while (en.hasMoreElements()) {
				graph.addNode(en.nextElement());
			}
		} else {
			if (aContainer instanceof Tree) {
				_tree = (Tree) aContainer;
				graph = new Graph(_tree);
			}else{
				// Any container that is neither a Cluster nor a Tree is rejected here.
				throw new UnsupportedContainerException("Container "
						+ "does not supportted");
			}
		}

		return graph;
	}

	@Override
	Hashtable<Node, NodeDegrees> calculateNewDegrees(Graph aGraph) {
		boolean isDirected = _basicGraphProperties.contains(GraphProperty.DIRECTED);
		// Without a tree every node simply gets a freshly drawn degree. With a tree, the edges it
		// already has are taken into account.
		if (null == _tree) {
			return _degreeGenerator.generate(aGraph.getNodes(), isDirected);
		}
		return diff(aGraph.getAllNodeDegree(), assignRandomDegrees(aGraph, isDirected));
	}

	private Hashtable<Node, NodeDegrees> diff(Hashtable<Node, NodeDegrees> aOldDegrees, Hashtable<Node, NodeDegrees> aNewDegrees) {
		Hashtable<Node, NodeDegrees> delta = new Hashtable<Node, NodeDegrees>();

		Enumeration<Node> en = aOldDegrees.keys();
		while (en.hasMoreElements()) {
			Node node = en.nextElement();
			NodeDegrees degree = aNewDegrees.get(node);
			// In-degree is taken as assigned, while out-degree becomes the assigned value minus
			// the existing one. For example, an existing out-degree of 2 with an assigned 5 gives
			// an out-delta of 3.
			degree = new NodeDegrees(degree.getInDegree(), degree.getOutDegree() - aOldDegrees.get(node).getOutDegree());
			delta.put(node, degree);
		}

		return delta;
	}

	private Hashtable<Node, NodeDegrees> assignRandomDegrees(Graph graph, boolean aDirected) {
		// generate Random nodes degrees
		Hashtable<Node, NodeDegrees> random_degrees = _degreeGenerator.generate(graph.getNodes(), aDirected);
		Hashtable<Node, NodeDegrees> graph_degrees = graph.getAllNodeDegree();

		Hashtable<Node, Node> processed_Node = new Hashtable<Node, Node>();
		ArrayList<NodeDegrees> only_random_degrees = new ArrayList<NodeDegrees>(
				random_degrees.values());

		// Assign Node from Tree with Random Degrees which has closes out Degree.
		// 1. sort random degrees.
		// 2. start from highest random degree and try to find Node
		// with the highest Degree and has not been fitted yet.
		Sorts.sortArray(only_random_degrees);
		// Runs one pass per drawn degree. Because the drawn degrees and the graph degrees come
		// from the same node list, each pass finds one node not yet fitted.
		for (int i = only_random_degrees.size() - 1; i > -1; i--) {
			int target_out_degree = only_random_degrees.get(i).getOutDegree();
			int curr_deg = 0;
			int max_out = -1;
			Node fitted_Node = null;

			// The implementation assumes that random_degrees and graph_degrees
			// has exactly the same objects
			Enumeration<Node> en = graph_degrees.keys();
			while (en.hasMoreElements()) {
				Node node = en.nextElement();
				curr_deg = graph_degrees.get(node).getOutDegree();
				// Strict > keeps the first node met among equal out-degrees, and max_out starting
				// at -1 lets a node with out-degree 0 still be chosen.
				if ((curr_deg > max_out) && !processed_Node.containsKey(node)) {
					max_out = curr_deg;
					fitted_Node = node;
				}
			}

			// Marking the node fitted keeps it out of every later pass.
			processed_Node.put(fitted_Node, fitted_Node);
			NodeDegrees target_degree = only_random_degrees.get(i);
			NodeDegrees source_degree = graph_degrees.get(fitted_Node);
			NodeDegrees result_degree = null;
			// Out-degree is never set below what the tree already gives the node. For example, a
			// drawn 3 against an existing 4 keeps 4, and non-root nodes take the drawn in-degree.
			if (_tree.isRoot(fitted_Node)) {
				// The root of the tree gets no incoming edges
				result_degree = new NodeDegrees(0, Math.max(target_degree
						.getOutDegree(), 
						source_degree.getOutDegree()));
			} else {
				result_degree = new NodeDegrees(target_degree.getInDegree(),
						Math.max(target_degree.getOutDegree(), 
								 source_degree.getOutDegree()));
			}

			// Overwrites the entry in the table that is returned, so the result holds assigned
			// degrees rather than the tree's own.
			graph_degrees.put(fitted_Node, result_degree);
		}

		return graph_degrees;
	}

}
