/*
 * Removes the source node from the candidate list and lets the wrapped selector choose from what
 * is left. The source node comes only from setParameters, which must run before selectNode.
 */
package jret.util.random.impl;

import java.util.ArrayList;

import jret.common.object.Node;

/**
 * Based on Chain of Responsibility pattern
 * Postcondition: selected Node is not SourceNode
 *                (reflexivity is not allowed)
 *
 * Note: Make sure to set SourceNode parameter
 */
public class UnreflexiveNodeSelector implements INodeSelector {

	INodeSelector _selector;
	Node _sourceNode;

	public UnreflexiveNodeSelector (INodeSelector aSelector) {
		_selector = aSelector;
		_sourceNode = null;
	}

	@Override
	public Node selectNode(final ArrayList<Node> aAvailableNode) throws Exception {
		// Selecting before a SOURCE_NODE parameter has been set throws.
		if (_sourceNode == null) {
			throw new UnsupportedOperationException("Missing Required Parameters"
					+ " such as reference to graph and reference to input Node");
		}

		if ((null == aAvailableNode) || aAvailableNode.isEmpty()) {
			return null;
		}

		ArrayList<Node> list = new ArrayList<Node> (aAvailableNode);
		// Works on a copy, so the caller's list is unchanged. ArrayList.remove drops only the
		// first element equal to the source, so a repeated source entry still reaches the inner
		// selector.
		list.remove(_sourceNode);
		return _selector.selectNode(list);
	}

	@Override
	public void reset() {
		_selector.reset();
	}

	@Override
	public void setParameters(NodeSelectorParameters aParam) {
		_selector.reset();
		// A call without SOURCE_NODE keeps the earlier source node.
		if (aParam.contains(NodeSelectorParameters.PARAMETERS.SOURCE_NODE)) {
			_sourceNode = (Node) aParam.get(NodeSelectorParameters.PARAMETERS.SOURCE_NODE);
		}
		_selector.setParameters(aParam);
	}
}
