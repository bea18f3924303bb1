// Stand-in for JDSL (jdsl.graph.api.VertexIterator), written for jret.
package jdsl.graph.api;

public interface VertexIterator {
	boolean hasNext();

	Vertex nextVertex();
}
