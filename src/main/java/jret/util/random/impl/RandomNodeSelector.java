package jret.util.random.impl;

import java.util.ArrayList;
import java.util.Random;

import jret.common.object.Node;

/**
 * Randomly select one Node from the pool and pass it down to the call stack.
 * It picks only one Node from given array of input(Node collection).
 */
public class RandomNodeSelector implements INodeSelector {

	INodeSelector _selector;
	Random _rnd = new Random();

	public RandomNodeSelector(INodeSelector aSelector) {
		_selector = aSelector;
	}

	@Override
	public Node selectNode(final ArrayList<Node> aAvailableNode) throws Exception {
		if ((null == aAvailableNode) || aAvailableNode.isEmpty()) {
			return null;
		}

		// The pool is narrowed to one uniformly chosen node, so the inner selector only decides
		// about that single node.
		ArrayList<Node> list = new ArrayList<Node>();
		list.add(aAvailableNode.get(_rnd.nextInt(aAvailableNode.size())));

		return _selector.selectNode(list);
	}

	@Override
	public void reset() {
		_selector.reset();
	}

	@Override
	public void setParameters(NodeSelectorParameters aParam) {
		// Has no state of its own; the reset is only passed down the chain.
		reset();
		_selector.setParameters(aParam);
	}
}
