/*
 * Tests the Tree container: reading and writing RSF "contain father son" files, editing, and
 * queries on ancestors, leaves and paths. It also covers flattening a subtree into clusters,
 * copying a subtree, and using the tree as a Swing TreeModel. rsf() and isOpen() are shared with
 * other test classes; after a read or write, isOpen checks that the file has been closed. sample()
 * gives several tests the same tree: A with B (over D and E) and C, plus F over G, all under an
 * unnamed root.
 */
package jret.tree.container;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;

import jret.cluster.container.ClusterCollection;
import jret.common.object.Node;
import jret.util.io.IllegalRSFFormatException;

import org.junit.Test;

public class TreeTest {

	/**
	 * Each string given becomes one line of a new temporary file, which is deleted when the JVM
	 * exits.
	 */
	public static File rsf(String... aLines) throws Exception {
		File file = File.createTempFile("tree", ".rsf");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList(aLines));
		return file;
	}

	/**
	 * Keeps list order, unlike the set helpers in other tests, because the assertions here check
	 * the order of children and leaves.
	 */
	static List<String> names(List<Node> aNodes) {
		List<String> names = new ArrayList<String>();
		for (Node node : aNodes) {
			names.add(node.getName());
		}
		return names;
	}

	/** Whether this process still holds a descriptor open on aFile (read from Linux's /proc). */
	public static boolean isOpen(File aFile) throws Exception {
		// Each entry in /proc/self/fd is a symbolic link to a file the process holds open, so this
		// works only where /proc exists; elsewhere newDirectoryStream throws.
		try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path descriptor : descriptors) {
				try {
					// Canonical paths are compared so that a relative or linked path still matches
					// the link target.
					if (Files.readSymbolicLink(descriptor).toString().equals(aFile.getCanonicalPath())) {
						return true;
					}
				} catch (IOException ex) {
					// closed while listed
				}
			}
		}
		return false;
	}

	/** root > A > B > {D, E}, A > C, and F > G */
	static Tree sample() throws Exception {
		Tree tree = new Tree();
		tree.readTree(rsf("contain A B", "contain B D", "contain B E", "contain A C", "contain F G").getPath());
		return tree;
	}

	// J1
	@Test
	public void readWriteTreeKeepsHierarchy() throws Exception {
		Tree tree = new Tree();
		// The son comes before its father is placed: B moves under A with its child D.
		File in = rsf("contain B D", "contain A B", "contain A C");
		// B is read first with D under it, then moved under A when "contain A B" arrives, so the
		// read order of lines does not decide the final shape.
		tree.readTree(in.getPath());
		assertFalse(isOpen(in));
		assertEquals("B", tree.parent(tree.findNode("D")).getName());
		assertEquals("A", tree.parent(tree.findNode("B")).getName());
		// Only A is left under the root once B has moved beneath it.
		assertEquals(Arrays.asList("A"), names(tree.getChildrens(tree.getRoot())));

		File out = File.createTempFile("tree", ".rsf");
		out.deleteOnExit();
		tree.writeTree(out.getPath());
		assertFalse(isOpen(out));
		Tree back = new Tree();
		back.readTree(out.getPath());
		// A tree written and read back gives the same toString, so writing keeps every father-son
		// pair.
		assertEquals(tree.toString(), back.toString());

		new TreeUnloaderToRSF(tree, out.getPath(), "uses");
		assertFalse(isOpen(out));
		// Lines come out parent before child, depth first from A: A B, then B's subtree, then A C.
		assertEquals(Arrays.asList("uses A B", "uses B D", "uses A C"), Files.readAllLines(out.toPath()));
	}

	@Test(expected = IllegalRSFFormatException.class)
	public void readTreeRefusesLineOfTwoTokens() throws Exception {
		// A line with only two tokens is refused with an RSF format exception.
		new Tree().readTree(rsf("contain A B", "contain A").getPath());
	}

	@Test(expected = NodeAlreadyExistException.class)
	public void readTreeRefusesChildUnderTwoNonRootFathers() throws Exception {
		// C is named under both A and B, and neither is the root, so the second father is refused
		// instead of moving C.
		new Tree().readTree(rsf("contain R A", "contain A C", "contain R B", "contain B C").getPath());
	}

	// J2
	@Test
	public void editTree() throws Exception {
		Tree tree = sample();
		Node a = tree.findNode("A");
		Node b = tree.findNode("B");
		Node c = tree.findNode("C");
		Node f = tree.findNode("F");

		// Inserting a node that is already in the tree moves it, with its subtree, under the new
		// father, so D stays under B.
		tree.insert(c, b);
		assertEquals("C", tree.parent(b).getName());
		assertEquals("B", tree.parent(tree.findNode("D")).getName());
		// setNewParent appends b after F's existing child G.
		tree.setNewParent(b, f);
		assertEquals(Arrays.asList("G", "B"), names(tree.getChildrens(f)));
		assertTrue(tree.isExternal(c));

		// Deleting C, A's only remaining child, leaves A with no children, so A becomes external.
		tree.deleteExternalNode(c);
		assertFalse(tree.isNodeExist(c));
		assertTrue(tree.isExternal(a));

		Tree branch = new Tree();
		branch.insert(new Node("X"), new Node("Y"));
		// Inserting a tree grafts its top nodes under a, and they keep their own children.
		tree.insert(a, branch);
		assertEquals("A", tree.parent(tree.findNode("X")).getName());
		assertEquals("X", tree.parent(tree.findNode("Y")).getName());

		// Removing F's subtree from the clone keeps F there as a leaf and drops B, while the
		// original still has G and B under F.
		Tree clone = (Tree) tree.clone();
		clone.removeSubtree(clone.findNode("F"));
		assertTrue(clone.isExternal(clone.findNode("F")));
		assertFalse(clone.isNodeExist(b));
		assertTrue(tree.isNodeExist(b));
		assertEquals(Arrays.asList("G", "B"), names(tree.getChildrens(f)));

		Tree replacement = new Tree();
		replacement.insert(new Node("Z"), new Node("W"));
		// replaceSubtree drops everything below F, B included, and puts the replacement's top node
		// Z under F, with W as the only leaf.
		tree.replaceSubtree(f, replacement);
		assertFalse(tree.isNodeExist(b));
		assertEquals(Arrays.asList("Z"), names(tree.getChildrens(f)));
		assertEquals(Arrays.asList("W"), names(tree.getAllLeafs(f)));
	}

	@Test
	public void insertRulesForKnownAndUnknownNodes() throws Exception {
		Tree tree = new Tree();
		Node a = new Node("A");
		tree.insert(a, new Node("B"));
		// A father not yet known goes under the root, and B moves under it: A is left a leaf.
		tree.insert(new Node("C"), new Node("B"));
		assertEquals("C", tree.parent(tree.findNode("B")).getName());
		assertTrue(tree.isRoot(tree.parent(tree.findNode("C"))));
		assertTrue(tree.isExternal(a));
		// A node related to itself is registered under the root once only.
		tree.insert(new Node("S"), new Node("S"));
		assertTrue(tree.isRoot(tree.parent(tree.findNode("S"))));
		try {
			// A second self-insert of S finds S already present and throws.
			tree.insert(new Node("S"), new Node("S"));
			fail();
		} catch (NodeAlreadyExistException ex) {
		}
	}

	@Test(expected = NotExternalNodeException.class)
	public void deleteExternalNodeRefusesInnerNode() throws Exception {
		Tree tree = sample();
		// B still has children D and E, so it cannot be deleted as an external node.
		tree.deleteExternalNode(tree.findNode("B"));
	}

	// J3
	@Test
	public void queryTree() throws Exception {
		Tree tree = sample();
		Node a = tree.findNode("A");
		Node b = tree.findNode("B");
		Node c = tree.findNode("C");
		Node d = tree.findNode("D");
		Node e = tree.findNode("E");

		assertSame(b, tree.parent(d));
		assertTrue(tree.isRoot(tree.getRoot()));
		assertFalse(tree.isRoot(a));
		assertTrue(tree.isExternal(d));
		assertFalse(tree.isExternal(b));
		assertEquals(Arrays.asList("B", "C"), names(tree.getChildrens(a)));
		// With true the test expects only C, the child that is itself a leaf; B has children of
		// its own.
		assertEquals(Arrays.asList("C"), names(tree.getChildrens(a, true)));
		assertEquals(Arrays.asList("D", "E", "C"), names(tree.getAllLeafs(a)));
		// Ancestors run from the unnamed root down to D's parent B.
		assertEquals(Arrays.asList("", "A", "B"), names(tree.getAncestorsList(d)));
		// The closest common ancestor of two siblings is their parent; for D and C it is A.
		assertSame(b, tree.findClosedAncestor(d, e));
		assertSame(a, tree.findClosedAncestor(d, c));
		// The path lists only the nodes between the two ends: from D to G it climbs through B, A
		// and the unnamed root, then comes down to F.
		assertEquals(Arrays.asList("B", "A"), names(tree.findShortestPath(d, c)));
		assertEquals(Arrays.asList("B", "A", "", "F"), names(tree.findShortestPath(d, tree.findNode("G"))));

		// Flattening A gives one cluster per child: B holding its two leaves D and E, and C
		// holding itself.
		ClusterCollection flat = tree.getFlatSubtree(a);
		assertEquals(2, flat.size());
		assertEquals(2, flat.getCluster("B").size());
		assertTrue(flat.getCluster("C").isExist(c));

		// toString writes one "Father Node [x]Son Node[y]" line per link with CRLF endings, and
		// the root shows as an empty name.
		assertTrue(tree.toString().contains("Father Node [B]Son Node[D]\r\n"));
		assertTrue(tree.toString().contains("Father Node []Son Node[A]\r\n"));
	}

	@Test
	public void getTreeOfNestedNodePutsItUnderTheRoot() throws Exception {
		Tree tree = sample();
		// getTree copies B's subtree under a new root and leaves out B's ancestors.
		Tree branch = tree.getTree(tree.findNode("B"));
		assertEquals(Arrays.asList("B"), names(branch.getChildrens(branch.getRoot())));
		assertEquals(Arrays.asList("D", "E"), names(branch.getChildrens(branch.findNode("B"))));
		assertFalse(branch.isNodeExist(tree.findNode("A")));

		Tree target = new Tree();
		target.insert(new Node("T"), new Node("U"));
		// Grafting the copied branch under U keeps B's children and brings no A with it.
		target.insert(target.findNode("U"), branch);
		assertEquals("U", target.parent(target.findNode("B")).getName());
		assertFalse(target.isNodeExist(tree.findNode("A")));
	}

	@Test(expected = NodeNotFoundException.class)
	public void getAllLeafsOfUnknownNode() throws Exception {
		// An unknown node is reported by an exception, not by an empty list.
		sample().getAllLeafs(new Node("nowhere"));
	}

	// J4
	@Test
	public void jTreeShowsHierarchy() throws Exception {
		Tree tree = sample();
		// JTree accepts the Tree directly, so Tree serves as a Swing TreeModel.
		JTree view = new JTree(tree);
		// getRowCount is read again on each pass, so rows added by one expansion are reached later
		// in the same loop, and by the end every node is shown.
		for (int row = 0; row < view.getRowCount(); row++) {
			view.expandRow(row);
		}
		List<String> rows = new ArrayList<String>();
		for (int row = 0; row < view.getRowCount(); row++) {
			rows.add(view.getPathForRow(row).getLastPathComponent().toString());
		}
		// Rows appear depth first in child order, starting with the unnamed root.
		assertEquals(Arrays.asList("", "A", "B", "D", "E", "C", "F", "G"), rows);

		Node a = tree.findNode("A");
		assertSame(tree.getRoot(), view.getModel().getRoot());
		assertEquals(2, tree.getChildCount(a));
		// Child index 1 of A is C, and getIndexOfChild gives the same index back.
		assertSame(tree.findNode("C"), tree.getChild(a, 1));
		assertEquals(1, tree.getIndexOfChild(a, tree.findNode("C")));
		assertTrue(tree.isLeaf(tree.findNode("C")));
		assertFalse(tree.isLeaf(a));
	}
}
