package jret.util.random.impl;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;

import javax.naming.InvalidNameException;

import jret.common.object.Node;
import jret.graph.container.DuplicateNodeException;
import jret.graph.container.Edge;
import jret.graph.container.Graph;
import jret.graph.container.NodeDegrees;
import jret.graph.container.NodeNotFoundException;
import jret.util.random.INodeDegreeGenerator;

import org.apache.log4j.Logger;

/**
 * Return connected graph where degree's 
 * of the nodes assigned based on given random distribution
 *
 * Assumptions and logic: 
 * 1. MDG is a top level logical build object 
 * 2. every node has unlimited number of out degree 
 * 3. We should be able to handle cycles
 */
public class RandomMDGGenerator {

    private Random _rand = new Random();
    private ArrayList<Node> _nodes;
    static Logger logger = Logger.getLogger(RandomMDGGenerator.class);
    private INodeDegreeGenerator _NodeDegreeGenerator;

    public RandomMDGGenerator(ArrayList<Node> aNodes, INodeDegreeGenerator aNodeDegreeGenerator) {
        _nodes = aNodes;
        _NodeDegreeGenerator = aNodeDegreeGenerator;
    }

    public Graph generateRandomMDG() throws InvalidNameException, NodeNotFoundException,
                                            DuplicateNodeException {
        Graph graph = new Graph();
        // All nodes are chained first so the graph is connected before random edges are added.
        ConstructRandomConnectedGraph(graph);
        // Without a degree generator the random connected chain is the whole graph.
        if (_NodeDegreeGenerator == null) {
            return graph;
        }

        Hashtable<Node , NodeDegrees> degrees = _NodeDegreeGenerator.generate(_nodes);
        Enumeration<Node> en = degrees.keys();

        // Assign Out degrees
        while (en.hasMoreElements()) {
        	Node node = en.nextElement();
            // The graph holds Nodes built from the inputs, so the graph's own instance is looked
            // up for the edge.
            Node source = graph.getNode(node);
            // The in-degree figure is used as the number of extra edges leaving this node.
            int deg = degrees.get(node).getInDegree();
            while (deg > 0) {
                deg--;
                // Connect the source Node to some other Node.
                Node distention = findRandomNotConnectedNode(graph, source);
                if (distention != null) {
                    Edge edge = new Edge(source, distention);
                    graph.addEdge(edge);
                } else {
                    // When every other node is already linked, the edge is skipped, so the node
                    // ends up with fewer edges than generated.
                    logger.error("Cannot find available Node to [ " + source + "]");
                }
            }
        }

        return graph;
    }

    //Construct minimal random graph connecting all nodes (not necessarily strong connected)
    private void ConstructRandomConnectedGraph(Graph graph) throws InvalidNameException,
                                                                    NodeNotFoundException, DuplicateNodeException {
        ArrayList<Node> nodes = new ArrayList<Node>(_nodes);
        // Empty input leaves the graph empty, and no degrees are assigned from it.
        if (nodes.size() == 0) {
            logger.error("input collection of nodes is empty");
            return;
        }

        // take first node add it ...
        Node source = new Node(nodes.get(0));
        graph.addNode(source);
        nodes.remove(0);
        // chain the remaining nodes in random order
        while (nodes.size() > 0) {
        	// Nodes are taken in random order, so n nodes form a single path with n-1 edges that
        	// differs on each run.
        	int pos = _rand.nextInt(nodes.size());
            Node node = nodes.get(pos);
            nodes.remove(pos);
            Node distention = new Node(node);
            graph.addNode(distention);

            Edge edg = new Edge(source, distention);
            graph.addEdge(edg);
            source = distention;
        }
    }

    //Find not connected Node and returned not connected Node
    private Node findRandomNotConnectedNode(Graph aGraph, Node aSource) 
    					throws InvalidNameException, NodeNotFoundException {
    	logger.trace("begin - findRandomNotConnectedNode input Node is " +aSource);
        // Candidates are all input nodes minus the source and the nodes already connected to it.
        // Returns null when none remain.
        ArrayList<Node> nodes = new ArrayList<Node>(_nodes);

        ArrayList<Node> connected_Nodes = aGraph.getConnectedNodeTo(aSource);
        Iterator<Node> it = connected_Nodes.iterator();
        while (it.hasNext()) {
            Node node = it.next();
            logger.trace("removed connected node - " + node);
            // Matching is by equals, so the graph's copies match the input entries.
            if (!remove(nodes, node)) {
                logger.error("BUG node is not found " + node);
            }
        }

        if (!remove(nodes, aSource)) {
            logger.error("BUG node is not found" + aSource);
        }

        if (nodes.size() == 0) {
            return null;
        }

        int pos = _rand.nextInt(nodes.size());
        Node found = aGraph.getNode(nodes.get(pos));
        logger.trace("found node is " + found.getName());
        return found;
    }

    /**
     * Removes only the first equal element and reports whether one was found. It returns right
     * after removing, so the iterator is not advanced over the modified list.
     */
    boolean remove(ArrayList<Node> aNodes, Node aNode) {
        Iterator<Node> it = aNodes.iterator();

        while (it.hasNext()) {
            Node node = it.next();
            if (node.equals(aNode)) {
                aNodes.remove(node);
                return true;
            }
        }

        return false;
    }
}
