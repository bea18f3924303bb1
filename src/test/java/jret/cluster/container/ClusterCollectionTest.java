/*
 * Tests ClusterCollection: writing it to RSF and reading it back, and the null it returns for a
 * missing or malformed file. It also covers lookups by cluster and node name, the tree view, the
 * tour callback, the Cluster constructors and the limit kept by ClusterSizeRestriction. sample()
 * builds a fresh collection for several tests, with X holding a and b and Y holding c.
 */
package jret.cluster.container;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jret.common.iterfaces.IProcessCallback;
import jret.common.object.Node;
import jret.tree.container.Tree;
import jret.tree.container.TreeTest;

import org.junit.Test;

public class ClusterCollectionTest {

	/**
	 * Turns a cluster's keys, which the assertions treat as node names, into a set so member order
	 * does not matter.
	 */
	static Set<String> names(Cluster aCluster) {
		return new HashSet<String>(aCluster.keySet());
	}

	static ClusterCollection sample() throws Exception {
		ClusterCollection collection = new ClusterCollection();
		// X is built from a list of nodes and Y by adding to an empty named cluster, so both ways
		// of filling a cluster are exercised.
		collection.add(new Cluster(new ArrayList<Node>(Arrays.asList(new Node("a"), new Node("b"))), "X"));
		Cluster y = new Cluster("Y");
		y.add(new Node("c"));
		collection.add(y);
		return collection;
	}

	// J5
	@Test
	public void writeAndReadClusterCollection() throws Exception {
		File file = File.createTempFile("clusters", ".rsf");
		file.deleteOnExit();
		ClusterCollection.writeClusterCollection(sample(), file.getPath());
		// The writer must have closed the file; isOpen looks in /proc, so this check relies on
		// Linux.
		assertFalse(TreeTest.isOpen(file));
		ClusterCollection back = ClusterCollection.readClusterCollection(file.getPath());
		assertEquals(2, back.size());
		assertEquals(new HashSet<String>(Arrays.asList("a", "b")), names(back.getCluster("X")));
		assertEquals(new HashSet<String>(Arrays.asList("c")), names(back.getCluster("Y")));

		// The unloader writes in its constructor and uses the given relation word in place of
		// contain; three nodes give three lines, for example "belongs Y c".
		new ClusterCollectionUnloaderToRSF(sample(), file.getPath(), "belongs");
		assertFalse(TreeTest.isOpen(file));
		assertTrue(Files.readAllLines(file.toPath()).contains("belongs Y c"));
		assertEquals(3, Files.readAllLines(file.toPath()).size());
	}

	@Test
	public void readClusterCollectionGivesNullForMissingOrMalformedFile() throws Exception {
		// A path that cannot be opened and a line with only two tokens both give null instead of
		// an exception, and the malformed file must still end up closed.
		assertNull(ClusterCollection.readClusterCollection("/nonexistent/clusters.rsf"));
		File file = TreeTest.rsf("contain X a", "contain X");
		assertNull(ClusterCollection.readClusterCollection(file.getPath()));
		assertFalse(TreeTest.isOpen(file));
	}

	// J6
	@Test
	public void workWithClusters() throws Exception {
		ClusterCollection collection = sample();
		assertTrue(collection.isClusterExist("X"));
		assertFalse(collection.isClusterExist("Z"));
		assertEquals("c", collection.getNode("c").getName());
		assertNull(collection.getNode("z"));
		// Lookup goes by the node's name: a new Node("b") finds the cluster holding the sample's
		// own b, and an unknown name gives null.
		assertEquals("X", collection.getClusterAtNode(new Node("b")).getName());
		assertNull(collection.getClusterAtNode(new Node("z")));

		// The tree puts each cluster under the root and its nodes under the cluster, so a's parent
		// is X and the root has two children.
		Tree tree = collection.getTree();
		assertEquals("X", tree.parent(tree.findNode("a")).getName());
		assertEquals(2, tree.getChildrens(tree.getRoot()).size());

		// A one-element array lets the anonymous callback add to a count that the test reads
		// afterwards; here 2 nodes from X plus 1 from Y give 3.
		final int[] visited = { 0 };
		collection.tour(new IProcessCallback<Cluster>() {
			public void process(Cluster aCluster) {
				visited[0] += aCluster.size();
			}
		});
		assertEquals(3, visited[0]);

		// A Cluster built from a collection holds the union of all its clusters' members.
		Cluster all = new Cluster(collection);
		assertEquals(new HashSet<String>(Arrays.asList("a", "b", "c")), names(all));
		assertEquals(3, all.toArrayList().size());

		// Cluster(n) names itself "entities" and holds Entity0 up to Entity(n-1), here three
		// nodes.
		Cluster entities = new Cluster(3);
		assertEquals("entities", entities.getName());
		assertEquals(new HashSet<String>(Arrays.asList("Entity0", "Entity1", "Entity2")), names(entities));

		// The lambda turns each object of the list into a cluster, and the collection is keyed by
		// each cluster's name.
		ClusterCollection mapped = new ClusterCollection(Arrays.asList("P", "Q"), aObject -> new Cluster((String) aObject));
		assertEquals(new HashSet<String>(Arrays.asList("P", "Q")), mapped.keySet());
	}

	@Test(expected = ClusterNotFoundException.class)
	public void getClusterOfUnknownName() throws Exception {
		sample().getCluster("Z");
	}

	@Test
	public void sizeRestrictionRefusesNodePastLimit() throws Exception {
		Cluster cluster = new Cluster("R");
		// With a limit of 2, the wrapper adds to the given cluster until it holds two nodes; after
		// that isAddable turns false.
		ClusterSizeRestriction restriction = new ClusterSizeRestriction(cluster, 2);
		restriction.add(new Node("a"));
		restriction.add(new Node("b"));
		assertFalse(restriction.isAddable());
		try {
			restriction.add(new Node("c"));
			fail();
		} catch (ClusterRestrictionViolatedException ex) {
		}
		// The refused third node leaves the wrapped cluster at two members.
		assertEquals(2, cluster.size());
		assertEquals("R", restriction.getName());
	}
}
