// Stand-in for JDSL (jdsl.graph.api.EdgeIterator), written for jret.
package jdsl.graph.api;

public interface EdgeIterator {
	boolean hasNext();

	Edge nextEdge();
}
