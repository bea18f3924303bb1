/*
 * Draws a power-law degree for each node and, for directed graphs, rebuilds the degrees as
 * separate in- and out-degree sequences with equal totals. Each node first gets one draw, using
 * the out exponent, as both its in- and out-degree. reconstructInOutDegreeDistribution keeps those
 * draws as out-degrees and draws in-degrees with the in exponent. It then pairs each node's next
 * sorted in-degree with an out-degree taken mostly from near the end of the sorted out-degree
 * list.
 */
package jret.util.random.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import jret.common.library.PowerLawDistribution;
import jret.common.library.Sorts;
import jret.common.object.Node;
import jret.graph.container.NodeDegrees;
import jret.util.random.INodeDegreeGenerator;

public class PowerLawNodeDegreeGenerator implements INodeDegreeGenerator {
    private int _max_degree;
    private double _in_alhpa;
    private double _out_alpha;
    /**
     * This is the share of nodes whose out-degree comes uniformly from all remaining entries. With
     * 0.2, a random 0..99 must exceed 20 (79 of 100 values) to take the window path instead.
     */
    private double _exception_rate_of_degrees_correlation = 0.2; // 20% low
    // correlation
    private int _window_of_closes_degree = 10;

    public PowerLawNodeDegreeGenerator(int aMaxDegree, double aInAlpha, double aOutAlpha) {
        _max_degree = aMaxDegree;
        _in_alhpa = aInAlpha;
        _out_alpha = aOutAlpha;
    }

    public PowerLawNodeDegreeGenerator(int aMaxDegree, double aAlpha) {
        _max_degree = aMaxDegree;
        _in_alhpa = aAlpha;
        _out_alpha = aAlpha;
    }

    public Hashtable<Node, NodeDegrees> generate(ArrayList<? extends Node> aNodes, boolean aDirected) {
        Hashtable<Node, NodeDegrees> degrees = generateDegreeDistribution(aNodes);
        // Undirected output keeps equal in- and out-degree per node, and a null result from empty
        // input is passed straight through.
        if (aDirected && null != degrees) {
            reconstructInOutDegreeDistribution(degrees);
        }

        return degrees;
    }

    private ArrayList<Integer> extract(Hashtable<Node, NodeDegrees> aDegrees) {
        ArrayList<Integer> degrees = new ArrayList<Integer>();
        Enumeration<NodeDegrees> en = aDegrees.elements();
        while (en.hasMoreElements()) {
            degrees.add(new Integer(en.nextElement().getOutDegree()));
        }

        return degrees;
    }

    private int total(ArrayList<Integer> aInputArray) {
        int sum = 0;

        for (Integer val : aInputArray) {
            sum += val;
        }
        return sum;
    }

    private Hashtable<Node, NodeDegrees> generateDegreeDistribution(ArrayList<? extends Node> aNodes) {

        if ((aNodes == null) || (aNodes.size() == 0)) {
            return null;
        }

        PowerLawDistribution degree_distribution = 
        		new PowerLawDistribution(_out_alpha);
        Hashtable<Node, NodeDegrees> degrees = new Hashtable<Node, NodeDegrees>();

        for (Node node : aNodes) {
            // Every degree here comes from the out exponent, and in-degree equals out-degree until
            // reconstruction.
            int degree = degree_distribution.nextInt(_max_degree);
            degrees.put(node, new NodeDegrees(degree, degree));
        }

        return degrees;
    }

    private void reconstructInOutDegreeDistribution(Hashtable<Node, NodeDegrees> aDegrees) {

        PowerLawDistribution degree_distribution = new PowerLawDistribution(_in_alhpa);
        // A single node keeps its equal pair.
        if (aDegrees.size() == 1) {
            return;
        }

        // One fewer in-degree than there are nodes is drawn, because the last one is computed
        // below to balance the totals.
        ArrayList<Integer> in_degrees = degree_distribution.nextArrayOfInt(aDegrees.size() - 1, _max_degree);
        ArrayList<Integer> out_degrees = extract(aDegrees);

        int sum_out_degrees = total(out_degrees);
        int sum_in_degrees = total(in_degrees);
        // Drawn in-degrees past the out-degree total are taken back from the largest first, so the
        // last in-degree is never negative.
        while (sum_in_degrees > sum_out_degrees) {
            // For example, in-degrees 4, 3, 2 (sum 9) against an out total of 6: the 4 drops by 3
            // to 1, leaving a sum of 6.
            int largest = in_degrees.indexOf(Collections.max(in_degrees));
            int lowered = Math.max(0, in_degrees.get(largest) - (sum_in_degrees - sum_out_degrees));
            sum_in_degrees -= in_degrees.get(largest) - lowered;
            in_degrees.set(largest, lowered);
        }
        // The final in-degree absorbs the remaining difference, so the in and out totals match.
        // After the loop above it is at least 0.
        in_degrees.add(new Integer((sum_out_degrees - sum_in_degrees)));

        Sorts.sortArray(in_degrees);
        Sorts.sortArray(out_degrees);

        Random rnd = new Random();
        int curr_window_size = _window_of_closes_degree;

        Enumeration<Node> en = aDegrees.keys();
        while (en.hasMoreElements()) {
            Node node = en.nextElement();
            int index = rnd.nextInt(out_degrees.size());
            if ((rnd.nextInt(100)) > (_exception_rate_of_degrees_correlation * 100)) {
                // Because one out-degree is removed per node, the window is cut to the remaining
                // count, which keeps nextInt within the list.
                if (_window_of_closes_degree > out_degrees.size()) {
                    curr_window_size = out_degrees.size();
                }
                // For example, 25 remaining out-degrees and a window of 10 give an index from 15
                // to 24.
                index = out_degrees.size() - (rnd.nextInt(curr_window_size) + 1);
            }

            // In-degrees are consumed from the front and out-degrees from the chosen index. Both
            // lists start with one entry per node and lose one per pass, so they run out together.
            aDegrees.put(node, new NodeDegrees(in_degrees.get(0), out_degrees.get(index)));
            in_degrees.remove(0);
            out_degrees.remove(index);
        }

    }

    @Override
    public Hashtable<Node, NodeDegrees> generate(ArrayList<? extends Node> aNodes) {
        // Without the directed flag, the output is the equal in/out form.
        return generate(aNodes, false);
    }
}
