// Stand-in for JDSL (jdsl.graph.api.InspectableGraph), written for jret: the graph view that the
// algorithms walk.
package jdsl.graph.api;

public interface InspectableGraph {
	/** Direction flags: the edges coming into a vertex, and those going out of it. */
	int IN = 1;
	int OUT = 2;

	VertexIterator vertices();

	/** The other end of each edge at aVertex, in either direction. */
	VertexIterator adjacentVertices(Vertex aVertex);

	/** The other end of each edge at aVertex in the directions that aFlags names. */
	VertexIterator adjacentVertices(Vertex aVertex, int aFlags);
}
