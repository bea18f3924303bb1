/*
 * Tests converting Bunch's "SS(name) = a, b" output into RSF contain lines, and clustering a small
 * graph with Bunch. The clustering test hangs a log4j appender on BunchCallback's logger to count
 * how often the callback runs. It then reads the level-0 clustering file back and compares the
 * groups found with the two expected ones.
 */
package jret.bunch.library;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;
import jret.graph.container.Graph;
import jret.graph.container.GraphTest;
import jret.tree.container.TreeTest;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class BunchTest {

	/** Converts the given Bunch output lines and returns the RSF lines written. */
	static List<String> convert(String... aLines) throws Exception {
		File in = TreeTest.rsf(aLines);
		File out = File.createTempFile("bunch", ".rsf");
		out.deleteOnExit();
		// The constructor alone produces the output file read on the next line; no other call is
		// made on the converter.
		new ConvertorBunch2RSF(in.getPath(), out.getPath());
		return Files.readAllLines(out.toPath());
	}

	// J9
	@Test
	public void convertBunchOutputToRSF() throws Exception {
		// Each member listed after "=" becomes one "contain cluster member" line, in the order the
		// clusters and members appear.
		assertEquals(Arrays.asList("contain first a", "contain first b", "contain second c"),
				convert("SS(first) = a, b", "SS(second) = c"));
	}

	@Test(expected = IllegalBunchFormatException.class)
	public void convertRefusesOtherLineForm() throws Exception {
		// A line without the "SS(...) =" form, here "first: c", makes the conversion throw, even
		// after a valid line.
		convert("SS(first) = a, b", "first: c");
	}

	// J10
	@Test
	public void clusterGraphOfTwoDenseGroups() throws Exception {
		// Two cycles a > b > c > a and d > e > f > d, joined by c > d.
		Graph graph = GraphTest.graph(new int[][] { { 0, 1 }, { 1, 2 }, { 2, 0 }, { 3, 4 }, { 4, 5 }, { 5, 3 }, { 2, 3 } },
				"a", "b", "c", "d", "e", "f");
		final List<String> messages = new ArrayList<String>();
		// Collects each rendered message, so the test can compare how many callback messages
		// arrived with how many levels were returned.
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent aEvent) {
				messages.add(aEvent.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		// The appender is attached before clustering starts and removed in finally, so a failing
		// run does not leave it on the shared logger for later tests.
		Logger.getLogger(BunchCallback.class).addAppender(appender);
		ArrayList<BunchResult> results;
		try {
			results = new BunchCalculator(30).Calculator(graph);
		} finally {
			Logger.getLogger(BunchCallback.class).removeAppender(appender);
		}
		// Bunch reports each level it keeps to the callback.
		assertEquals(Collections.nCopies(results.size(), "Bunch callback is called"), messages);

		BunchResult level0 = results.get(0);
		assertEquals(0, level0.getLevel());
		assertEquals(2, level0.getClustersNumber());
		// Each group: 3 edges inside and 1 across, 2*3 / (2*3 + 1).
		assertEquals(12.0 / 7, level0.getMQValue(), 1e-9);
		// Level 0's file is read back and each cluster is reduced to its set of names, so the
		// check ignores cluster names and member order.
		ClusterCollection clusters = ClusterCollection.readClusterCollection(level0.getFileName());
		HashSet<HashSet<String>> groups = new HashSet<HashSet<String>>();
		for (Cluster cluster : clusters.values()) {
			groups.add(new HashSet<String>(cluster.keySet()));
		}
		assertEquals(new HashSet<HashSet<String>>(Arrays.asList(new HashSet<String>(Arrays.asList("a", "b", "c")),
				new HashSet<String>(Arrays.asList("d", "e", "f")))), groups);
	}
}
