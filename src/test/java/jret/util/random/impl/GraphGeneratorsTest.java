/*
 * Tests the random graph generators in jret.util.random.impl by what they build, not by how they
 * build it. The static helpers turn a graph into the set of its node names, turn a tree into the
 * names of its non-root nodes, and assert that a graph has no cycle or forms one connected
 * subgraph. Each test builds a graph from a Cluster or from a generated Tree and checks it against
 * that input with these helpers.
 */
package jret.util.random.impl;

import static org.junit.Assert.*;

import java.util.EnumSet;
import java.util.HashSet;

import jret.cluster.container.Cluster;
import jret.common.object.Node;
import jret.graph.container.Graph;
import jret.tree.container.Tree;
import jret.util.random.ClusterCollectionGenerator;
import jret.util.random.EdgeDistributionProperty;
import jret.util.random.GraphProperty;
import jret.util.random.PostBuildProperty;
import jret.util.random.TreeGenerator;

import org.junit.Test;

public class GraphGeneratorsTest {

	static HashSet<String> names(Graph aGraph) {
		HashSet<String> names = new HashSet<String>();
		for (Node node : aGraph.getNodes()) {
			names.add(node.getName());
		}
		return names;
	}

	/**
	 * Every node is toured first and the root's name is dropped afterwards, because the graphs
	 * built from a tree are expected to hold only the non-root nodes.
	 */
	static HashSet<String> nonRootNames(Tree aTree) {
		HashSet<String> names = new HashSet<String>();
		aTree.tour(aNode -> names.add(aNode.getName()));
		names.remove(aTree.getRoot().getName());
		return names;
	}

	/**
	 * hasCycle is asked once for each node in turn, so every node is tried as a start.
	 */
	static void assertNoCycle(Graph aGraph) throws Exception {
		for (Node node : aGraph.getNodes()) {
			assertFalse(aGraph.hasCycle(node));
		}
	}

	/**
	 * A single node from getOneNodeOfConnectedSubgraph is taken to mean that the graph has exactly
	 * one connected subgraph.
	 */
	static void assertConnected(Graph aGraph) {
		assertEquals(1, aGraph.getOneNodeOfConnectedSubgraph().size());
	}

	/**
	 * Each call builds a new tree from a fresh Cluster of aEntities entities.
	 */
	static Tree hierarchy(int aEntities) {
		return new TreeGenerator(new Cluster(aEntities), new ClusterCollectionGenerator(4), 4, 4).Generate();
	}

	// J19
	@Test
	public void randomGraphKeepsSingleUnreflexiveConnected() throws Exception {
		Cluster cluster = new Cluster(6);
		// Degrees up to 999 on 6 nodes: the selectors run out of candidates.
		Graph graph = new RandomGraphGenerator(EnumSet.noneOf(GraphProperty.class),
				EnumSet.of(EdgeDistributionProperty.RANDOM, EdgeDistributionProperty.SINGLE_EDGE, EdgeDistributionProperty.UNREFLEXIVE),
				EnumSet.of(PostBuildProperty.STAR_GRAPH_CONNECTION), 1000).construct(cluster);
		// The names must equal the cluster's keys exactly: no entity lost and none added.
		assertEquals(cluster.keySet(), names(graph));
		for (Node source : graph.getNodes()) {
			// UNREFLEXIVE: no node may be connected to itself.
			assertFalse(graph.isConnected(source, source));
			for (Node destination : graph.getNodes()) {
				// SINGLE_EDGE: at most one edge may join any pair, in either order of the loops.
				assertTrue(graph.getNumberOfConnectingEdge(source, destination) <= 1);
			}
		}
		// STAR_GRAPH_CONNECTION is expected to join everything into one subgraph.
		assertConnected(graph);
	}

	@Test
	public void powerLawGraphOfTreeHasNoCycle() throws Exception {
		Tree tree = hierarchy(15);
		Graph graph = new PowerLawGraphGenerator(EnumSet.of(GraphProperty.UNCYCLE_GRAPH, GraphProperty.DIRECTED),
				EnumSet.of(EdgeDistributionProperty.SEQUENTIAL), EnumSet.of(PostBuildProperty.NO_ACTION), 6, 1.5, 2.0).construct(tree);
		// A tree input yields only its non-root nodes, and UNCYCLE_GRAPH must leave no cycle.
		assertEquals(nonRootNames(tree), names(graph));
		assertNoCycle(graph);

		Cluster cluster = new Cluster(10);
		// The same checks run on a Cluster with RANDOM distribution, plus connectivity from the
		// star connection; this constructor takes one double fewer.
		graph = new PowerLawGraphGenerator(EnumSet.of(GraphProperty.UNCYCLE_GRAPH),
				EnumSet.of(EdgeDistributionProperty.RANDOM), EnumSet.of(PostBuildProperty.STAR_GRAPH_CONNECTION), 6, 2.0).construct(cluster);
		assertEquals(cluster.keySet(), names(graph));
		assertNoCycle(graph);
		assertConnected(graph);
	}

	/**
	 * A plain Graph is not an accepted input container, so construct must throw.
	 */
	@Test(expected = UnsupportedContainerException.class)
	public void powerLawGraphRefusesOtherContainer() throws Exception {
		new PowerLawGraphGenerator(EnumSet.noneOf(GraphProperty.class), EnumSet.noneOf(EdgeDistributionProperty.class),
				EnumSet.noneOf(PostBuildProperty.class), 6, 2.0).construct(new Graph());
	}

	// J20
	@Test
	public void mdgGeneratorsGiveOneConnectedSubgraph() throws Exception {
		Cluster cluster = new Cluster(12);
		// Only names and connectivity are checked for the one-argument generator.
		Graph chain = new MDGGenerator(cluster).generateMDG();
		assertEquals(cluster.keySet(), names(chain));
		assertConnected(chain);

		// The trailing true is expected to make the result acyclic, which assertNoCycle checks.
		Graph acyclic = new MDGGenerator(cluster, new PowerLawNodeDegreeGenerator(5, 2.0), true).generateMDG();
		assertEquals(cluster.keySet(), names(acyclic));
		assertConnected(acyclic);
		assertNoCycle(acyclic);

		// generateMDG(false) is checked only for names and connectivity.
		Graph undirected = new MDGGenerator(cluster, new PowerLawNodeDegreeGenerator(4, 1.5)).generateMDG(false);
		assertEquals(cluster.keySet(), names(undirected));
		assertConnected(undirected);

		Tree tree = hierarchy(12);
		// From a tree, the MDG must hold the non-root nodes, be connected and have no cycle, with
		// no acyclic flag given.
		Graph fromTree = new MDGGenerator(tree, new PowerLawNodeDegreeGenerator(5, 2.0)).generateMDG();
		assertEquals(nonRootNames(tree), names(fromTree));
		assertConnected(fromTree);
		assertNoCycle(fromTree);
	}
}
