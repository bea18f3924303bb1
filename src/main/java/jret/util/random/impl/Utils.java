/*
 * Joins a graph's disconnected parts by adding edges from a single representative node, and logs
 * rather than propagates any edge that fails.
 */
package jret.util.random.impl;

import java.util.ArrayList;

import jret.common.object.Node;
import jret.graph.container.Edge;
import jret.graph.container.Graph;
import jret.graph.container.NodeNotFoundException;

import org.apache.log4j.Logger;

public class Utils {

    static Logger logger = Logger.getLogger(Utils.class);

    // Links one node of the first connected subgraph to one node of every other subgraph
    public static void connectAllSubgraphs(Graph aGraph) {
        ArrayList<Node> nodes = aGraph.getOneNodeOfConnectedSubgraph();
        // At least one subgraph is required, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        Node first_Node = nodes.get(0);
        nodes.remove(0);
        for (Node node : nodes) {
            try {
                Edge edge = new Edge(first_Node, node);
                aGraph.addEdge(edge);
            } catch (NodeNotFoundException ex) {
                logger.error("BUG Node does not found...", ex);
            }

        }
    }
}
