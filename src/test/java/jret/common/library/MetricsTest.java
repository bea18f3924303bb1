package jret.common.library;

import static org.junit.Assert.*;

import java.util.ArrayList;

import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;
import jret.common.object.Node;
import jret.graph.container.Graph;
import jret.graph.container.GraphTest;
import jret.tree.container.Tree;
import jret.tree.container.TreeTest;

import org.junit.Test;

public class MetricsTest {

	static Cluster cluster(String aName, String... aNodes) throws Exception {
		Cluster cluster = new Cluster(aName);
		for (String node : aNodes) {
			cluster.add(new Node(node));
		}
		return cluster;
	}

	/** A tree from "parent child" pairs, read as RSF "contain parent child" lines. */
	static Tree tree(String... aPairs) throws Exception {
		ArrayList<String> lines = new ArrayList<String>();
		for (int i = 0; i < aPairs.length; i += 2) {
			lines.add("contain " + aPairs[i] + " " + aPairs[i + 1]);
		}
		Tree tree = new Tree();
		tree.readTree(rsf(lines.toArray(new String[0])));
		return tree;
	}

	static String rsf(String... aLines) throws Exception {
		return TreeTest.rsf(aLines).getPath();
	}

	// J11
	@Test
	public void smallestClusterFactor() throws Exception {
		Graph graph = GraphTest.graph(new int[][] { { 0, 1 }, { 1, 2 }, { 2, 3 }, { 3, 4 } }, "a", "b", "c", "d", "e", "f");
		ClusterCollection clusters = new ClusterCollection();
		// X: a internal, b external: 1/2. Y: c external, d and e internal, x.h skipped: 2/3.
		// Z: f has no neighbours: 1. H: only a header, factor 0, which never counts.
		clusters.add(cluster("X", "a", "b"));
		clusters.add(cluster("Y", "c", "d", "e", "x.h"));
		clusters.add(cluster("Z", "f"));
		clusters.add(cluster("H", "y.h"));
		assertEquals(0.5, new MQCalculator(graph, clusters).calculateMinMQ(), 1e-12);

		clusters.add(cluster("W", "ghost"));
		try {
			new MQCalculator(graph, clusters).calculateMinMQ();
			fail();
		} catch (InternalError ex) {
		}
	}

	// J12
	@Test
	public void moJoOfSubtrees() throws Exception {
		Tree auth = tree("S", "P1", "P1", "a", "P1", "b", "S", "P2", "P2", "c", "P2", "d");
		Tree test = tree("S", "Q1", "Q1", "a", "Q1", "b", "Q1", "c", "S", "Q2", "Q2", "d");
		// Test {a,b,c},{d} to {a,b},{c,d}: one move of c.
		assertEquals(1, SubTreeMoJoCalculator.calculateMoJoForSubtree(auth, test, auth.findNode("S")));
	}

	// J13
	@Test
	public void simMoJoFMTakesSmallerDirection() throws Exception {
		String a = rsf("contain A1 a", "contain A1 b", "contain A1 c", "contain A1 d", "contain A2 e");
		String b = rsf("contain B1 a", "contain B1 b", "contain B2 c", "contain B2 d", "contain B3 e");
		// A to B: mojo 2 of maxMojo 3 gives 33.3; B to A: mojo 1 of maxMojo 3 gives 66.7.
		assertEquals(100.0 / 3, SimMoJoFMCalculator.calculateMoJoForSubtree(a, b), 1e-9);
		assertEquals(100.0 / 3, SimMoJoFMCalculator.calculateMoJoForSubtree(b, a), 1e-9);
	}

	// J14
	@Test
	public void endScoresTestTreeAgainstAuthoritative() throws Exception {
		Tree auth = tree("X", "P", "P", "a", "P", "b", "X", "c", "Y", "d");
		Tree test = tree("X", "a", "X", "b", "Y", "c", "Y", "d");
		// Depth 1: {a,b},{c,d} to {a,b,c},{d}, MoJoFM 50. Depth 2: singletons to {a,b},{c},{d},
		// one join of maxMojo 2, 50. Depth 3: singletons on both sides, 100.
		assertEquals(200.0 / 3, EndCalculator.calculate(auth, test), 1e-9);
	}

	// J15
	@Test
	public void powerLawDrawsStayAtOrAboveCutPoint() {
		PowerLawDistribution distribution = new PowerLawDistribution(2.0, 3.0);
		for (int i = 0; i < 1000; i++) {
			assertTrue(distribution.nextDouble() >= 3.0);
			int capped = distribution.nextInt(5);
			assertTrue(capped >= 3 && capped <= 5);
			assertTrue(distribution.nextInt() >= 3);
		}
		ArrayList<Integer> numbers = new PowerLawDistribution(1.5).nextArrayOfInt(100, 4);
		assertEquals(100, numbers.size());
		for (int number : numbers) {
			assertTrue(number >= 1 && number <= 4);
		}
	}
}
