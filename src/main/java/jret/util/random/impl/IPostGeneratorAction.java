/*
 * Step applied to a finished graph; actions can be composed by wrapping one in another.
 */
package jret.util.random.impl;

import jret.graph.container.Graph;

public interface IPostGeneratorAction {

  void apply(Graph aGraph);
}
