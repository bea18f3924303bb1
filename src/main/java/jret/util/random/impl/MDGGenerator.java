/*
 * Generates a random directed graph over nodes taken from a Cluster's elements or from an existing
 * Tree. With a degree generator, each node gets target in/out degrees and connectNode spends them
 * by scanning the graph's nodes and adding edges, optionally undoing any edge that makes a cycle.
 * Without one, cluster input goes to RandomMDGGenerator. Tree input keeps the tree's edges and
 * adds only the out-degree wanted beyond them, and the degree tables are mutated as edges are
 * added. Subgraphs are joined at the end while _is_union_graph is set.
 */
package jret.util.random.impl;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import javax.naming.InvalidNameException;

import jret.cluster.container.Cluster;
import jret.common.library.Sorts;
import jret.common.object.Node;
import jret.graph.container.DuplicateNodeException;
import jret.graph.container.Edge;
import jret.graph.container.EdgeNotFoundException;
import jret.graph.container.Graph;
import jret.graph.container.NodeDegrees;
import jret.graph.container.NodeNotFoundException;
import jret.tree.container.Tree;
import jret.util.random.INodeDegreeGenerator;

import org.apache.log4j.Logger;

public class MDGGenerator {

  static Logger logger = Logger.getLogger(MDGGenerator.class);

  private ArrayList<Node> _nodes = null;
  private Random _rand = new Random();
  private INodeDegreeGenerator _NodeDegreeGenerator;
  private boolean _is_based_on_cluster;
  private Tree _tree;
  /**
   * Cycle avoidance is off by default for cluster input, while the two-argument Tree constructor
   * turns it on.
   */
  private boolean _is_no_cycles = false;
  /**
   * Starts true, so generateMDG joins the graph's separate subgraphs.
   */
  private boolean _is_union_graph = true;

  /**
   * Keeps no degree generator, so generateMDG hands this instance's nodes to RandomMDGGenerator.
   */
  public MDGGenerator(Cluster aCluster) {
    this._nodes = new ArrayList<Node>();
    Enumeration<Node> en = aCluster.elements();

    while (en.hasMoreElements()) {
      this._nodes.add(en.nextElement());
    }
    _NodeDegreeGenerator = null;
    _is_based_on_cluster = true;
  }

  public MDGGenerator(Cluster aCluster, INodeDegreeGenerator aNodeDegreeGenerator) {
    _nodes = new ArrayList<Node>();
    Enumeration en = aCluster.elements();

    while (en.hasMoreElements()) {
      _nodes.add((Node)en.nextElement());
    }
    _NodeDegreeGenerator = aNodeDegreeGenerator;
    _is_based_on_cluster = true;
  }

  public MDGGenerator(Cluster aCluster, INodeDegreeGenerator aNodeDegreeGenerator, boolean aNoCycles) {
    _nodes = new ArrayList<Node>();
    Enumeration en = aCluster.elements();
    while (en.hasMoreElements()) {
      _nodes.add((Node)en.nextElement());
    }
    _NodeDegreeGenerator = aNodeDegreeGenerator;
    _is_based_on_cluster = true;
    _is_no_cycles = aNoCycles;
  }

  public MDGGenerator(Tree aTree, INodeDegreeGenerator aNodeDegreeGenerator) {
    _tree = aTree;
    _NodeDegreeGenerator = aNodeDegreeGenerator;
    _is_based_on_cluster = false;
    _is_no_cycles = true;
  }

  public MDGGenerator(Tree aTree, INodeDegreeGenerator aNodeDegreeGenerator, boolean aNoCycles) {
    _tree = aTree;
    _NodeDegreeGenerator = aNodeDegreeGenerator;
    _is_based_on_cluster = false;
    _is_no_cycles = aNoCycles;
  }

  public Graph generateMDG() throws InvalidNameException, DuplicateNodeException, NodeNotFoundException {
    return generateMDG(true);
  }

  public Graph generateMDG(boolean aDirected) throws InvalidNameException, DuplicateNodeException,
      NodeNotFoundException {
    Graph graph;
    if (_is_based_on_cluster) {
      if (_NodeDegreeGenerator == null) {
        graph = new RandomMDGGenerator(_nodes, _NodeDegreeGenerator).generateRandomMDG();
      } else {
        graph = generateMDGBasedOnNodeList(aDirected);
      }
    } else {
      graph = generateMDGBasedOnTree(aDirected);
    }
    if (_is_union_graph) {
      jret.util.random.impl.Utils.connectAllSubgraphs(graph);
    }
    return graph;
  }


  protected Graph generateMDGBasedOnNodeList(boolean aDirected) throws InvalidNameException,
      DuplicateNodeException {
    // The graph holds new Node objects built from the cluster's nodes, so edges attach to these
    // rather than to the cluster's own objects.
    Graph graph = new Graph();
    for (Node node : _nodes) {
      graph.addNode(new Node(node));
    }

    Hashtable<Node, NodeDegrees> degrees = _NodeDegreeGenerator.generate(graph.getNodes(), aDirected);
    for (Node node : graph.getNodes()) {
      logger.trace("===>> The degree of Node [" + node + "] equals to in -" + degrees.get(node).getInDegree() +
                   "out -" + degrees.get(node).getOutDegree());
    }

    constructRandomGraph(graph, degrees);
    return graph;
  }

  /**
   * Each pass walks all graph nodes once and adds an edge to each that still has in-degree, until
   * the source's out-degree is spent; under _is_no_cycles an edge that closes a cycle is removed
   * again and costs nothing. A pass adding no edge still spends one unit, so out-degree 3 with
   * every target full or cyclic ends after three passes. Lookup failures are only logged and skip
   * that target.
   */
  private void connectNode(Graph aGraph, Node aNode, Hashtable<Node, NodeDegrees> aDegrees) {
    NodeDegrees deg_source_Node = aDegrees.get(aNode);

    while (deg_source_Node.getOutDegree() > 0) {

      boolean is_graph_updated = false;
      for (Node curr_Node : aGraph.getNodes()) {
        Node node = curr_Node;
        if (deg_source_Node.getOutDegree() == 0) {
          break;
        }

        NodeDegrees dest_deg = aDegrees.get(node);
        if (dest_deg.getInDegree() > 0) {

          Node source = null;
          Node destination = null;
          Edge edge = null;
          try {
            source = aGraph.getNode(aNode);
            destination = aGraph.getNode(node);
            edge = new Edge(source, destination);
            aGraph.addEdge(edge);

            // if graph contains cycle after adding an edge the edge must
            // be uninstalled
            if (_is_no_cycles && aGraph.hasCycle(curr_Node)) {
              aGraph.removeEdge(edge);
            } else {
              is_graph_updated = true;
              dest_deg.decreaseInDegree();
              deg_source_Node.decreaseOutDegree();
            }
          } catch (EdgeNotFoundException ex) {
            logger.error("BUG created edge does not found. Edge is" + edge + ex);
          } catch (NodeNotFoundException ex) {
            logger.error("BUG Node does not found. Source" + source + "Destination" + destination + ex);
          }
        }
      }

      if (!is_graph_updated) {
        deg_source_Node.decreaseOutDegree();
      }
    }
  }


  /**
   * Sources come in the Hashtable's key order, not graph order, and all draw on the same in-degree
   * counters, so earlier sources can use up in-degree later ones needed.
   */
  private void constructRandomGraph(Graph aGraph, Hashtable<Node, NodeDegrees> aDegrees)
      throws InvalidNameException, DuplicateNodeException {
    Enumeration<Node> en = aDegrees.keys();

    while (en.hasMoreElements()) {
      Node node = en.nextElement();
      NodeDegrees deg = aDegrees.get(node);

      if (deg.getOutDegree() > 0) {
        connectNode(aGraph, node, aDegrees);
      }
    }
  }

  /**
   * Walks the sorted random degrees from last to first and gives each to the unprocessed node with
   * the highest current out-degree, ties going to the first key enumerated. The result keeps the
   * random in-degree (zero for the root) and the larger of the random and tree out-degree, so the
   * tree's own out-edges always fit. Example: random out 2 on a node with 3 tree children gives
   * out 3; random out 5 gives 5.
   */
  private Hashtable<Node, NodeDegrees> constructRequiredDegreesToTreeGraph(Graph graph,
      boolean aDirected) {
    Hashtable<Node, NodeDegrees> random_degrees = _NodeDegreeGenerator.generate(graph.getNodes(), aDirected);
    Hashtable<Node, NodeDegrees> graph_degrees = graph.getAllNodeDegree();

    Hashtable<Node, Node> processed_Node = new Hashtable<Node, Node>();
    ArrayList<NodeDegrees> only_random_degrees = new ArrayList<NodeDegrees>(random_degrees.values());
    Sorts.sortArray(only_random_degrees);
    NodeDegrees target_degree, source_degree, result_degree;
    int max_out;
    for (int i = only_random_degrees.size() - 1; i > -1; i--) {
      only_random_degrees.get(i).getOutDegree();
      // Starting below zero lets leaves with out-degree 0 still be picked.
      max_out = -1;
      Node fitted_Node = null;

      Enumeration<Node> en = graph_degrees.keys();

      while (en.hasMoreElements()) {
        Node Node1 = en.nextElement();

        int curr_deg = graph_degrees.get(Node1).getOutDegree();
        if (curr_deg > max_out && !processed_Node.containsKey(Node1)) {
          max_out = curr_deg;
          fitted_Node = Node1;
        }
      }

      processed_Node.put(fitted_Node, fitted_Node);

      target_degree = only_random_degrees.get(i);
      source_degree = graph_degrees.get(fitted_Node);

      result_degree = null;
      if (_tree.isRoot(fitted_Node)) {
        result_degree = new NodeDegrees(0, Math.max(target_degree.getOutDegree(), source_degree.getOutDegree()));
      } else {
        result_degree = new NodeDegrees(target_degree.getInDegree(),
                                        Math.max(target_degree.getOutDegree(), source_degree.getOutDegree()));
      }
      graph_degrees.put(fitted_Node, result_degree);
    }

    return graph_degrees;
  }

  /**
   * Each goal out-degree is at least the tree's out-degree, so the difference stored in
   * update_degrees is never negative and counts the extra edges wanted, e.g. goal 5 over 2 tree
   * children leaves 3. In-degrees are taken from the goal as they are, without subtracting the
   * tree's incoming edges.
   */
  private Graph generateMDGBasedOnTree(boolean aDirected) throws InvalidNameException {

    Graph graph = new Graph(_tree);

    Hashtable<Node, NodeDegrees> goal_degrees = constructRequiredDegreesToTreeGraph(graph, aDirected);
    Hashtable<Node, NodeDegrees> curr_degrees = graph.getAllNodeDegree();
    Hashtable<Node, NodeDegrees> update_degrees = new Hashtable<Node, NodeDegrees>();

    Enumeration<Node> en = curr_degrees.keys();
    NodeDegrees update_degree;

    while (en.hasMoreElements()) {
      Node Node1 = en.nextElement();
      update_degree = goal_degrees.get(Node1);
      update_degree = new NodeDegrees(update_degree.getInDegree(),
                                      update_degree.getOutDegree() - curr_degrees.get(Node1).getOutDegree());
      update_degrees.put(Node1, update_degree);
    }

    Enumeration<Node> en1 = update_degrees.keys();

    while (en1.hasMoreElements()) {
      Node node = en1.nextElement();

      if (update_degrees.get(node).getOutDegree() > 0) {
        connectNode(graph, node, update_degrees);
      }
    }

    return graph;
  }

} // end MDGGenerator
