/*
 * Post-build action that first joins the graph's separate subgraphs through
 * Utils.connectAllSubgraphs, then runs the wrapped action on the result.
 */
package jret.util.random.impl;

import jret.graph.container.Graph;

public class ConsturctConnectedGraphPostGeneratorAction implements IPostGeneratorAction {

  protected IPostGeneratorAction _postAction;

  public ConsturctConnectedGraphPostGeneratorAction(IPostGeneratorAction aPostGeneratorAction) {
    _postAction = aPostGeneratorAction;
  }

  public void apply(Graph aGraph) {
    Utils.connectAllSubgraphs(aGraph);
    _postAction.apply(aGraph);
  }

}
