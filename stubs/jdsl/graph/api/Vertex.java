// Stand-in for JDSL (jdsl.graph.api.Vertex), written for jret.
package jdsl.graph.api;

import jdsl.core.api.Position;

public interface Vertex extends Position {
}
