/*
 * Assigns each node one uniformly drawn degree, used as both its in- and out-degree. Only the
 * one-argument generate produces a result.
 */
package jret.util.random.impl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

import jret.common.object.Node;
import jret.graph.container.NodeDegrees;
import jret.util.random.INodeDegreeGenerator;

public class RandomNodeDegreeGenerator implements INodeDegreeGenerator {

    private int _max_degree;

    public RandomNodeDegreeGenerator(int aMaxDegree) {
        _max_degree = aMaxDegree;
    }

    private Hashtable<Node, NodeDegrees> generateDegreeDistribution(ArrayList<? extends Node> aNodes) {
        if ((aNodes == null) || (aNodes.size() == 0)) {
            // Empty or null input returns null rather than an empty table, so callers must check
            // for it.
            return null;
        }

        Random degree_distribution = new Random();
        Hashtable<Node, NodeDegrees> degrees = new Hashtable<Node, NodeDegrees>();

        for (Node node : aNodes) {
            // nextInt gives 0 to _max_degree - 1, so a max of 5 yields degrees 0..4, and a
            // non-positive max makes Random throw IllegalArgumentException.
            int degree = degree_distribution.nextInt(_max_degree);
            degrees.put(node, new NodeDegrees(degree, degree));
        }

        return degrees;
    }

    @Override
    public Hashtable<Node, NodeDegrees> generate(ArrayList<? extends Node> aNodes, boolean aDirected) {
        // Directed degree pairs are not produced, and any call to this form throws.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Hashtable<Node, NodeDegrees> generate(ArrayList<? extends Node> aNodes) {
        Hashtable<Node, NodeDegrees> degrees = generateDegreeDistribution(aNodes);
        return degrees;
    }
}
