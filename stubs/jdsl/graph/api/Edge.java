// Stand-in for JDSL (jdsl.graph.api.Edge), written for jret.
package jdsl.graph.api;

import jdsl.core.api.Position;

public interface Edge extends Position {
}
