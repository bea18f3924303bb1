/*
 * Tests the random generators: splitting a cluster into a bounded number of categories, building a
 * tree whose leaves are the cluster's nodes, and drawing node degrees at random or by a power law.
 * The random tests repeat many times, since a single pass could miss a rare bad draw. The helpers
 * check that every node is placed exactly once and that the in-degrees add up to the out-degrees.
 */
package jret.util.random;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;
import jret.common.object.Node;
import jret.graph.container.NodeDegrees;
import jret.tree.container.Tree;
import jret.util.random.impl.PowerLawNodeDegreeGenerator;
import jret.util.random.impl.RandomNodeDegreeGenerator;

import org.junit.Test;

public class RandomGeneratorsTest {

	/** Every node of the cluster is placed exactly once, in at most aMax clusters. */
	static void assertPartition(Cluster aCluster, ClusterCollection aCollection, int aMax) {
		assertTrue(aCollection.size() <= aMax);
		HashSet<String> placed = new HashSet<String>();
		// Both the name set and the total count are checked: the set alone would miss a node
		// placed twice, and the count alone would miss a node left out while another is doubled.
		int count = 0;
		for (Cluster cluster : aCollection.values()) {
			placed.addAll(cluster.keySet());
			count += cluster.size();
		}
		assertEquals(aCluster.keySet(), placed);
		assertEquals(aCluster.size(), count);
	}

	// J16
	@Test
	public void clusterCollectionGeneratorsPlaceEveryNodeOnce() {
		Cluster cluster = new Cluster(20);
		for (int i = 0; i < 50; i++) {
			// The limit can come from the constructor or from Generate's second argument; with 99
			// in the constructor and 4 in the call, the test expects at most 4 clusters.
			assertPartition(cluster, new ClusterCollectionGenerator(5).Generate(cluster), 5);
			assertPartition(cluster, new ClusterCollectionGeneratorII(5).Generate(cluster), 5);
			assertPartition(cluster, new ClusterCollectionGenerator(99).Generate(cluster, 4), 4);
			assertPartition(cluster, new ClusterCollectionGeneratorII(99).Generate(cluster, 4), 4);
			// A generator built around a cluster takes its limit from setMaxCategories, which is
			// called before Generate.
			IClusterCollectionGenerator generator = new ClusterCollectionGeneratorII(cluster);
			generator.setMaxCategories(6);
			assertPartition(cluster, generator.Generate(), 6);
			generator = new ClusterCollectionGenerator(cluster);
			generator.setMaxCategories(6);
			assertPartition(cluster, generator.Generate(), 6);
			// With no limit set, up to one category per node.
			assertPartition(cluster, new ClusterCollectionGenerator().Generate(cluster), 20);
			assertPartition(cluster, new ClusterCollectionGeneratorII().Generate(cluster), 20);
			assertPartition(cluster, new ClusterCollectionGenerator(cluster).Generate(), 20);
			assertPartition(cluster, new ClusterCollectionGeneratorII(cluster).Generate(), 20);
		}
	}

	// J17
	@Test
	public void treeGeneratorLeavesAreTheClusterNodes() throws Exception {
		Cluster cluster = new Cluster(30);
		for (int i = 0; i < 30; i++) {
			// The leaves must be exactly the 30 entities, none of them doubled.
			Tree tree = new TreeGenerator(cluster, 4, 5).Generate();
			assertLeaves(cluster, tree);
			// Here the constructor gets a different three-entity cluster, yet the test expects the
			// cluster passed to Generate to decide the leaves.
			tree = new TreeGenerator(new Cluster(3), new ClusterCollectionGeneratorII(), 4, 5).Generate(cluster);
			assertLeaves(cluster, tree);
		}
	}

	static void assertLeaves(Cluster aCluster, Tree aTree) throws Exception {
		HashSet<String> leaves = new HashSet<String>();
		for (Node leaf : aTree.getAllLeafs(aTree.getRoot())) {
			leaves.add(leaf.getName());
		}
		assertEquals(aCluster.keySet(), leaves);
		// The leaf count catches a duplicate that the name set would hide.
		assertEquals(aCluster.size(), aTree.getAllLeafs(aTree.getRoot()).size());
	}

	// J18
	@Test
	public void degreeGeneratorsGiveEveryNodeADegree() {
		ArrayList<Node> nodes = new Cluster(25).toArrayList();
		Hashtable<Node, NodeDegrees> random = new RandomNodeDegreeGenerator(5).generate(nodes);
		Hashtable<Node, NodeDegrees> powerLaw = new PowerLawNodeDegreeGenerator(8, 2.0).generate(nodes);
		for (Node node : nodes) {
			// Undirected generation gives each node equal in- and out-degree; random degrees lie
			// in 0..4 for a bound of 5, and power-law degrees in 1..8 for a cap of 8.
			assertEquals(random.get(node).getInDegree(), random.get(node).getOutDegree());
			assertTrue(random.get(node).getOutDegree() >= 0 && random.get(node).getOutDegree() < 5);
			assertEquals(powerLaw.get(node).getInDegree(), powerLaw.get(node).getOutDegree());
			assertTrue(powerLaw.get(node).getOutDegree() >= 1 && powerLaw.get(node).getOutDegree() <= 8);
		}
		// Directed generation with a third argument draws the in-degrees separately; the test only
		// expects them to be non-negative and to add up to the out-degrees.
		Hashtable<Node, NodeDegrees> directed = new PowerLawNodeDegreeGenerator(8, 2.0, 1.5).generate(nodes, true);
		assertEquals(nodes.size(), directed.size());
		assertInMatchesOut(directed);
		// Heavy-tailed in-degrees drawn past the out-degree total.
		assertInMatchesOut(new PowerLawNodeDegreeGenerator(1000, 1.1, 5.0).generate(nodes, true));
		// An empty node list gives null rather than an empty table.
		assertNull(new PowerLawNodeDegreeGenerator(8, 2.0).generate(new ArrayList<Node>(), true));
	}

	/** No in-degree is negative, and the in-degrees add up to the out-degrees. */
	static void assertInMatchesOut(Hashtable<Node, NodeDegrees> aDegrees) {
		int in = 0;
		int out = 0;
		for (NodeDegrees degrees : aDegrees.values()) {
			assertTrue(degrees.getInDegree() >= 0);
			in += degrees.getInDegree();
			out += degrees.getOutDegree();
		}
		assertEquals(out, in);
	}

	@Test(expected = UnsupportedOperationException.class)
	public void randomNodeDegreeGeneratorRefusesDirected() {
		// The plain random generator supports only undirected degrees and throws when asked for
		// directed ones.
		new RandomNodeDegreeGenerator(5).generate(new Cluster(3).toArrayList(), true);
	}
}
