/*
 * Template for random graph builders: a subclass supplies the initial graph and per-node target
 * degrees, and construct adds edges to spend those degrees, then runs post-build actions. Edges go
 * through an IGraphModifiers object, wrapped in UnLoopedGraph when UNCYCLE_GRAPH is requested.
 * Destinations are picked by an INodeSelector chain built from the edge-distribution properties.
 * One degree table is shared and decremented as edges are added, so earlier sources consume
 * in-degree that later sources can no longer use.
 */
package jret.util.random.impl;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;

import jret.common.iterfaces.IJRETContainer;
import jret.common.object.Node;
import jret.graph.container.CycleViolatedException;
import jret.graph.container.DefaultGraphModifier;
import jret.graph.container.Edge;
import jret.graph.container.Graph;
import jret.graph.container.IGraphModifiers;
import jret.graph.container.NodeDegrees;
import jret.graph.container.NodeNotFoundException;
import jret.graph.container.RestrictionVoilationException;
import jret.graph.container.UnLoopedGraph;
import jret.util.random.EdgeDistributionProperty;
import jret.util.random.GraphProperty;
import jret.util.random.PostBuildProperty;

import org.apache.log4j.Logger;

public abstract class GraphGenerator {

  static Logger logger = Logger.getLogger(GraphGenerator.class);

  protected EnumSet<GraphProperty> _basicGraphProperties;
  protected EnumSet<EdgeDistributionProperty> _basicEdgeDistributionProperties;
  protected EnumSet<PostBuildProperty> _basicPostBuildFilters;

  abstract Graph constructInitialGraph(IJRETContainer aContainer) throws Exception;

  abstract Hashtable<Node, NodeDegrees> calculateNewDegrees(Graph aGraph) throws Exception;

  /**
   * Starts from the NO_ACTION action and lets each configured property wrap the previous one;
   * EnumSet iterates in declaration order, and the action built for the last property is the one
   * applied to the graph.
   */
  void postProcessor(Graph aGraph) {
    IPostGeneratorAction action = PostBuildProperty.NO_ACTION.apply(null);
    for (PostBuildProperty property : _basicPostBuildFilters) {
      action = property.apply(action);
    }
    action.apply(aGraph);

  }

  GraphGenerator(EnumSet<GraphProperty> graphProperties,
                 EnumSet<EdgeDistributionProperty> edgeDistrProperties,
                 EnumSet<PostBuildProperty> aPostBuildFilters) {
    _basicGraphProperties = graphProperties;
    _basicEdgeDistributionProperties = edgeDistrProperties;
    _basicPostBuildFilters = aPostBuildFilters;
  }


  public Graph construct(IJRETContainer aContainer) throws Exception {
    Graph graph = constructInitialGraph(aContainer);
    IGraphModifiers graphConstructionProperties = new DefaultGraphModifier(graph);
    Hashtable<Node, NodeDegrees> degrees = calculateNewDegrees(graph);
    if (_basicGraphProperties.contains(GraphProperty.UNCYCLE_GRAPH)) {
      graphConstructionProperties = new UnLoopedGraph(graphConstructionProperties);
    }
    // Same wrapping scheme as postProcessor, starting from the SEQUENTIAL selector.
    INodeSelector edgeDistributionProperties = EdgeDistributionProperty.SEQUENTIAL.apply(null);
    for (EdgeDistributionProperty property : _basicEdgeDistributionProperties) {
      edgeDistributionProperties = property.apply(edgeDistributionProperties);
    }
    addRandomEdges(graph, degrees, graphConstructionProperties, edgeDistributionProperties);
    postProcessor(graph);
    return graph;
  }


  void addRandomEdges(Graph aGraph, Hashtable<Node, NodeDegrees> aDegrees,
                      IGraphModifiers aGraphModifier, INodeSelector aSelector) throws Exception {
    for (Node v : aGraph.getNodes()) {
      addRandomEdgesAtNode(aGraph, v, aDegrees, aGraphModifier, aSelector);
    }
  }

  /**
   * aDegrees needs an entry for aNode and for every candidate, or get returns null and the degree
   * call fails. Each round offers the graph's nodes to the selector, adds edges while the source
   * has out-degree and the target has in-degree, and drops rejected targets. Example: out-degree 2
   * with every target rejected ends after two rounds, each edgeless round spending one unit.
   */
  void addRandomEdgesAtNode(Graph aGraph, Node aNode, Hashtable<Node, NodeDegrees> aDegrees,
                            IGraphModifiers aGraphModifier, INodeSelector aSelector)
      throws Exception {

    NodeDegrees deg_source_node = aDegrees.get(aNode);

    while (deg_source_node.getOutDegree() > 0) {

      boolean is_graph_updated = false;
      // Rebuilt each round so the selector always sees this graph and this source node.
      NodeSelectorParameters param = new NodeSelectorParameters();
      param.set(NodeSelectorParameters.PARAMETERS.GRAPH, aGraph);
      param.set(NodeSelectorParameters.PARAMETERS.SOURCE_NODE, aNode);

      aSelector.setParameters(param);

      ArrayList<Node> NodeList = aGraph.getNodes();
      while (!NodeList.isEmpty()) {
        Node selectedNode = aSelector.selectNode(NodeList);
        Node node = selectedNode;
        // No candidate left ends the round, as an empty list does.
        if (null == selectedNode || deg_source_node.getOutDegree() == 0) {
          break;
        }
        NodeDegrees dest_deg = aDegrees.get(selectedNode);
        // A target with no in-degree left, or whose edge is refused (missing node, a cycle under
        // UnLoopedGraph, a restriction), is removed so the selector cannot return it again this
        // round; a refused edge leaves both degrees untouched.
        if (dest_deg.getInDegree() > 0) {
          Node source = null;
          Node destination = null;
          Edge edge = null;
          try {
            source = aGraph.getNode(aNode);
            destination = aGraph.getNode(node);
            edge = new Edge(source, destination);
            aGraphModifier.addEdge(edge);
            is_graph_updated = true;
            dest_deg.decreaseInDegree();
            deg_source_node.decreaseOutDegree();
          } catch (NodeNotFoundException ex) {
            logger.error("BUG Node does not found. Source" + source + "Destination" + destination, ex);
            NodeList.remove(selectedNode);
          } catch (CycleViolatedException ex) {
            // it's normal behaviour
            NodeList.remove(selectedNode);
          } catch (RestrictionVoilationException ex) {
            logger.error("BUG Unsupportted Restriction", ex);
            NodeList.remove(selectedNode);
          }
        } else {
          NodeList.remove(selectedNode);
        }
      }

      // Without this, a source whose targets all refuse would repeat rounds forever.
      if (!is_graph_updated) {
        deg_source_node.decreaseOutDegree();
      }
    }
  }
} // end GraphGenerator
