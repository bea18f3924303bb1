/*
 * Wraps another INodeSelector and, before delegating, removes from the candidate list every node
 * the graph reports as connected to the source node. The graph and the source node arrive through
 * setParameters, which must run before selectNode. The same parameters are then passed on down the
 * chain.
 */
package jret.util.random.impl;

import java.util.ArrayList;

import jret.common.object.Node;
import jret.graph.container.Graph;

/**
 * Select node from a collection of Node, however it does exclude connected
 * Nodes from source Node
 */
public class NodeSelectorSkipsConnectedVetrexTo implements INodeSelector {

    INodeSelector _selector;
    Graph _graph;
    Node _sourceNode;

    public NodeSelectorSkipsConnectedVetrexTo(INodeSelector aSelector) {
        _selector = aSelector;
        _graph = null;
        _sourceNode = null;
    }

    @Override
    public Node selectNode(final ArrayList<Node> aAvailableNode) throws Exception {
        // Both the graph and the source node must have been supplied by setParameters, and if
        // either is missing the call throws instead of selecting.
        if ((null == _graph) || (_sourceNode == null)) {
            throw new UnsupportedOperationException("Missing Required Parameters"
                    + " such as reference to graph and reference to input Node");
        }

        if ((null == aAvailableNode) || aAvailableNode.isEmpty()) {
            return null;
        }

        // Filtering works on a copy, so the caller's list is left unchanged. If every candidate is
        // connected, the wrapped selector receives an empty list.
        ArrayList<Node> list = new ArrayList<>(aAvailableNode);
        for (Node v : _graph.getConnectedNodeTo(_sourceNode)) {
            if (list.contains(v)) {
                list.remove(v);
            }
        }
        return _selector.selectNode(list);
    }

    @Override
    public void reset() {
        _selector.reset();
    }

    @Override
    public void setParameters(NodeSelectorParameters aParam) {
        // The inner selector is reset before new parameters apply, and any parameter absent from
        // aParam keeps its earlier value here.
        _selector.reset();
        if (aParam.contains(NodeSelectorParameters.PARAMETERS.GRAPH)) {
            _graph = (Graph) aParam.get(NodeSelectorParameters.PARAMETERS.GRAPH);
        }
        if (aParam.contains(NodeSelectorParameters.PARAMETERS.SOURCE_NODE)) {
            _sourceNode = (Node) aParam.get(NodeSelectorParameters.PARAMETERS.SOURCE_NODE);
        }
        _selector.setParameters(aParam);
    }

}
