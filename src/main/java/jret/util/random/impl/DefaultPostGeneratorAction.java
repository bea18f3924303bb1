/*
 * Post-build action that leaves the graph unchanged.
 */
package jret.util.random.impl;

import jret.graph.container.Graph;

public class DefaultPostGeneratorAction implements IPostGeneratorAction {

  public DefaultPostGeneratorAction() {
  }

  public void apply(Graph aGraph) {
  }

}
