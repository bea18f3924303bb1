/*
 * Selector that returns the first candidate, or null for a null or empty list; it keeps no state,
 * so parameters and reset are ignored.
 */
package jret.util.random.impl;

import java.util.ArrayList;

import jret.common.object.Node;

public class DefaultNodeSelector implements INodeSelector {

  public DefaultNodeSelector() {
  }

  public Node selectNode(ArrayList<Node> aAvailableNode) {
    if (null == aAvailableNode || aAvailableNode.isEmpty()) {
      return null;
    } else {
      return aAvailableNode.get(0);
    }
  }

  public void setParameters(NodeSelectorParameters aParam) {

  }

  public void reset() {
  }

}
