/*
 * Strategy picking an edge destination from candidates; setParameters supplies graph and source
 * beforehand.
 */
package jret.util.random.impl;

import java.util.ArrayList;

import jret.common.object.Node;

public interface INodeSelector {
  Node selectNode(ArrayList<Node> aNodes) throws Exception;

  void setParameters(NodeSelectorParameters aParam);

  void reset();
}
