/*
 * Wraps another INodeSelector and remembers each node it has returned, removing those nodes from
 * later candidate lists until reset or setParameters clears the history.
 */
package jret.util.random.impl;

import java.util.ArrayList;
import java.util.HashSet;

import jret.common.object.Node;

/**
 * Return only not selected source node.
 * It is State full component
 */
public class NonRepeatedNodeSelector implements INodeSelector {
	INodeSelector _selector;
	HashSet<Node> _NodeSelectedSet;

	public NonRepeatedNodeSelector(INodeSelector aSelector) {
		_selector = aSelector;
		_NodeSelectedSet = new HashSet<Node>();
	}

	@Override
	public Node selectNode(final ArrayList<Node> aAvailableNode)
			throws Exception {
		if (null == aAvailableNode || aAvailableNode.isEmpty()) {
			return null;
		}
		ArrayList<Node> list = new ArrayList<Node>(aAvailableNode);
		for (Node v : aAvailableNode) {
			if (_NodeSelectedSet.contains(v)) {
				// ArrayList.remove drops only the first equal element, so an input holding a
				// selected node twice still passes one copy on.
				list.remove(v);
			}
		}

		Node result = _selector.selectNode(list);
		// Only a non-null pick is recorded, so an empty result leaves the history unchanged.
		if (null != result) {
			_NodeSelectedSet.add(result);
		}

		return result;
	}

	@Override
	public void reset() {
		// A fresh set forgets every earlier pick before the inner selector is reset too.
		_NodeSelectedSet = new HashSet<Node>();
		_selector.reset();
	}

	@Override
	public void setParameters(NodeSelectorParameters aParam) {
		reset();
		_selector.setParameters(aParam);
	}

}
