/*
 * Tests the Graph container: building a graph and querying its edges, degrees, connectivity and
 * cycles. It also covers the errors for duplicate or unknown nodes and edges, building a graph
 * from a tree, and writing a Bunch MDG file. graph() is shared with the Bunch and metrics tests,
 * which build their graphs from index pairs.
 */
package jret.graph.container;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import jret.common.object.Node;
import jret.tree.container.Tree;
import jret.tree.container.TreeTest;
import jret.util.io.BunchMDGWriter;
import jret.util.io.RSFRelation;

import org.junit.Test;

public class GraphTest {

	/**
	 * A set of names lets results be compared without depending on list order.
	 */
	static HashSet<String> names(List<Node> aNodes) {
		HashSet<String> names = new HashSet<String>();
		for (Node node : aNodes) {
			names.add(node.getName());
		}
		return names;
	}

	/** A graph over the named nodes, with an edge for each pair of indices into aNames. */
	public static Graph graph(int[][] aEdges, String... aNames) throws Exception {
		Graph graph = new Graph();
		List<Node> nodes = new ArrayList<Node>();
		for (String name : aNames) {
			Node node = new Node(name);
			// Every node is added before any edge, because addEdge refuses a node that is not in
			// the graph.
			graph.addNode(node);
			nodes.add(node);
		}
		for (int[] edge : aEdges) {
			// Each pair {i, j} makes an edge from aNames[i] to aNames[j]; an index past the names
			// makes get throw.
			graph.addEdge(new Edge(nodes.get(edge[0]), nodes.get(edge[1])));
		}
		return graph;
	}

	// J7
	@Test
	public void buildAndQueryGraph() throws Exception {
		Graph graph = new Graph();
		Node a = new Node("a");
		Node b = new Node("b");
		Node c = new Node("c");
		Node d = new Node("d");
		for (Node node : Arrays.asList(a, b, c, d)) {
			graph.addNode(node);
		}
		Edge ab = new Edge(a, b);
		graph.addEdge(ab);
		graph.addEdge(new Edge(b, c));
		// The self-loop counts as an out-edge, which gives a out-degree 2, and on its own it makes
		// hasCycle(a) true.
		Edge loop = new Edge(a, a);
		graph.addEdge(loop);

		assertEquals(new HashSet<String>(Arrays.asList("a", "b")), names(graph.getConnectedNodeTo(a)));
		// With true the test expects only b, so the self-loop's a is left out; without the flag a
		// appears too.
		assertEquals(Arrays.asList(b), graph.getConnectedNodeTo(a, true));
		// isConnected(b, a) holds while getNumberOfConnectingEdge(b, a) is 0: connection ignores
		// direction, the edge count does not, and a and c, joined only through b, are not
		// connected.
		assertTrue(graph.isConnected(b, a));
		assertFalse(graph.isConnected(a, c));
		assertEquals(1, graph.getNumberOfConnectingEdge(a, b));
		assertEquals(0, graph.getNumberOfConnectingEdge(b, a));
		assertEquals(1, graph.getNodeDegree(b).getInDegree());
		assertEquals(1, graph.getNodeDegree(b).getOutDegree());
		assertEquals(2, graph.getNodeDegree(a).getOutDegree());
		assertEquals(4, graph.getAllNodeDegree().size());
		assertTrue(graph.hasCycle(a));
		// b lies on no cycle, because its only path b > c stops at c.
		assertFalse(graph.hasCycle(b));
		// d stands alone: two connected subgraphs.
		assertEquals(2, graph.getOneNodeOfConnectedSubgraph().size());
		assertEquals(4, graph.getNodes().size());
		// getNode hands back the graph's own instance for a new Node of the same name.
		assertSame(c, graph.getNode(new Node("c")));
		assertTrue(graph.isExist(new Node("d")));
		assertFalse(graph.isExist(new Node("e")));

		final List<Edge> edges = new ArrayList<Edge>();
		// tour visits each of the three edges, the loop included; tourNode visits each of the four
		// nodes, isolated d included.
		graph.tour(aEdge -> edges.add(aEdge));
		assertEquals(3, edges.size());
		final List<Node> nodes = new ArrayList<Node>();
		graph.tourNode(aNode -> nodes.add(aNode));
		assertEquals(4, nodes.size());

		// Removing the loop clears a's cycle; adding c > a through DefaultGraphModifier then
		// closes a > b > c > a, which is found starting from b.
		graph.removeEdge(loop);
		assertFalse(graph.hasCycle(a));
		new DefaultGraphModifier(graph).addEdge(new Edge(c, a));
		assertTrue(graph.hasCycle(b));
	}

	@Test
	public void graphErrors() throws Exception {
		Graph graph = new Graph();
		Node a = new Node("a");
		graph.addNode(a);
		// Each wrong call must throw its own checked exception; fail() is reached only if nothing
		// is thrown.
		try {
			graph.addNode(a);
			fail();
		} catch (DuplicateNodeException ex) {
		}
		try {
			graph.addEdge(new Edge(a, new Node("b")));
			fail();
		} catch (NodeNotFoundException ex) {
		}
		try {
			graph.getNode(new Node("b"));
			fail();
		} catch (NodeNotFoundException ex) {
		}
		try {
			graph.removeEdge(new Edge(a, a));
			fail();
		} catch (EdgeNotFoundException ex) {
		}
	}

	@Test
	public void graphFromTreeHasParentToChildEdges() throws Exception {
		Tree tree = new Tree();
		tree.insert(new Node("A"), new Node("B"));
		tree.insert(tree.findNode("B"), new Node("C"));
		// The tree's root does not become a graph node, since only A, B and C appear; each
		// father-son link becomes one edge, so A has in-degree 0.
		Graph graph = new Graph(tree);
		assertEquals(new HashSet<String>(Arrays.asList("A", "B", "C")), names(graph.getNodes()));
		Node b = graph.getNode(new Node("B"));
		assertEquals(1, graph.getNumberOfConnectingEdge(graph.getNode(new Node("A")), b));
		assertEquals(1, graph.getNumberOfConnectingEdge(b, graph.getNode(new Node("C"))));
		assertEquals(0, graph.getNodeDegree(graph.getNode(new Node("A"))).getInDegree());
	}

	// J8
	@Test
	public void writeGraphAsBunchMDG() throws Exception {
		Graph graph = graph(new int[][] { { 0, 1 }, { 2, 0 } }, "a", "b", "c");
		File file = File.createTempFile("graph", ".mdg");
		file.deleteOnExit();
		// Writing happens in the constructor, which also closes the file; edges come out in
		// insertion order as "source destination".
		new GraphUnloaderToBunchMDG(graph, file.getPath());
		assertFalse(TreeTest.isOpen(file));
		assertEquals(Arrays.asList("a b", "c a"), Files.readAllLines(file.toPath()));

		// A fresh writer overwrites the file; a relation with weight 2 writes it as a third field
		// "2.0", and the relation word is not written.
		BunchMDGWriter writer = new BunchMDGWriter(file.getPath());
		writer.writeRelation(new RSFRelation("depends", "a", "b", 2));
		writer.close();
		assertEquals(Arrays.asList("a b 2.0"), Files.readAllLines(file.toPath()));
	}
}
