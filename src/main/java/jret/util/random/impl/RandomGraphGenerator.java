/*
 * Builds a graph with uniformly random node degrees. constructInitialGraph copies a Cluster's
 * nodes into an empty graph, and calculateNewDegrees asks a RandomNodeDegreeGenerator for one
 * degree per node, used as both its in- and out-degree.
 */
package jret.util.random.impl;

import java.util.EnumSet;
import java.util.Enumeration;
import java.util.Hashtable;

import jret.cluster.container.Cluster;
import jret.common.iterfaces.IJRETContainer;
import jret.common.object.Node;
import jret.graph.container.DuplicateNodeException;
import jret.graph.container.Graph;
import jret.graph.container.NodeDegrees;
import jret.util.random.EdgeDistributionProperty;
import jret.util.random.GraphProperty;
import jret.util.random.INodeDegreeGenerator;
import jret.util.random.PostBuildProperty;

public class RandomGraphGenerator extends GraphGenerator {

    private INodeDegreeGenerator _degreeGenerator;

    public RandomGraphGenerator(EnumSet<GraphProperty> aGraphProperties, 
    							EnumSet<EdgeDistributionProperty> aEdgeDistrbutionProperties,
                                EnumSet<PostBuildProperty> aPostBuildProperties, 
                                int aMaxDegree) {
        super(aGraphProperties, aEdgeDistrbutionProperties, aPostBuildProperties);
        _degreeGenerator = new RandomNodeDegreeGenerator(aMaxDegree);
    }

    @Override
    Graph constructInitialGraph(IJRETContainer aContainer) throws DuplicateNodeException {
        Graph graph = new Graph();
        // Only a Cluster is handled here, and any other container fails this cast with a
        // ClassCastException.
        Cluster cluster = (Cluster) aContainer;
        Enumeration<Node> en = cluster.elements();

        while (en.hasMoreElements()) {
        	Node node = en.nextElement();
            graph.addNode(node);
        }

        return graph;
    }

    @Override
    Hashtable<Node, NodeDegrees> calculateNewDegrees(Graph aGraph) {
        // Uses the one-argument generate, because the two-argument form of
        // RandomNodeDegreeGenerator throws. No DIRECTED property is consulted.
        return _degreeGenerator.generate(aGraph.getNodes());
    }
}
