// Stand-in for JDSL (jdsl.core.api.PositionIterator), written for jret.
package jdsl.core.api;

public interface PositionIterator extends ObjectIterator {
	Position nextPosition();
}
