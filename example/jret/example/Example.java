/*
 * Builds a random authoritative hierarchy over N generated entities and derives a dependency graph
 * from it with power-law node degrees. It then clusters the graph with Bunch. The same tree is the
 * reference for every level's END score. Each BunchResult names a clustering file, which is read
 * back as a ClusterCollection before that level's scores are computed.
 */
package jret.example;

import java.util.ArrayList;

import jret.bunch.library.BunchCalculator;
import jret.bunch.library.BunchResult;
import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;
import jret.common.library.EndCalculator;
import jret.common.library.MQCalculator;
import jret.graph.container.Graph;
import jret.tree.container.Tree;
import jret.util.random.TreeGenerator;
import jret.util.random.impl.MDGGenerator;
import jret.util.random.impl.PowerLawNodeDegreeGenerator;

/**
 * Makes an authoritative hierarchy of N entities (20 when no argument is given), an MDG from it,
 * clusters the MDG with Bunch and prints each level's scores.
 */
public class Example {
	public static void main(String[] aArgs) throws Exception {
		// A first argument that is not a number makes parseInt throw NumberFormatException, which
		// ends the run before anything is generated.
		int entities = aArgs.length > 0 ? Integer.parseInt(aArgs[0]) : 20;
		Tree authoritative = new TreeGenerator(new Cluster(entities), 4, 6).Generate();
		Graph mdg = new MDGGenerator(authoritative, new PowerLawNodeDegreeGenerator(5, 2.0)).generateMDG();
		// Each element is one clustering level that Bunch kept, carrying its MQ, its cluster count
		// and the file it was written to.
		ArrayList<BunchResult> results = new BunchCalculator().Calculator(mdg);
		for (BunchResult result : results) {
			// The clusters read back serve two checks: the smallest cluster factor against the
			// graph, and, turned into a tree, the END comparison with the authoritative hierarchy.
			ClusterCollection clusters = ClusterCollection.readClusterCollection(result.getFileName());
			System.out.println("level " + result.getLevel() + ": MQ " + result.getMQValue()
					+ ", clusters " + result.getClustersNumber()
					+ ", smallest cluster factor " + new MQCalculator(mdg, clusters).calculateMinMQ()
					+ ", END " + EndCalculator.calculate(authoritative, clusters.getTree()));
		}
	}
}
