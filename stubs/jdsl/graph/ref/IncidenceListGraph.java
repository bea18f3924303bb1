// Stand-in for JDSL (jdsl.graph.ref.IncidenceListGraph), written for jret: a directed multigraph in
// which every vertex keeps the list of its edges. Parallel edges and self-loops are allowed.
package jdsl.graph.ref;

import java.util.ArrayList;

import jdsl.core.ref.ArrayIterator;
import jdsl.graph.api.Edge;
import jdsl.graph.api.EdgeIterator;
import jdsl.graph.api.InspectableGraph;
import jdsl.graph.api.Vertex;
import jdsl.graph.api.VertexIterator;

public class IncidenceListGraph implements InspectableGraph {

	private static class GraphVertex implements Vertex {
		private Object _element;
		private ArrayList<GraphEdge> _edges = new ArrayList<GraphEdge>();

		GraphVertex(Object aElement) {
			_element = aElement;
		}

		public Object element() {
			return _element;
		}
	}

	private static class GraphEdge implements Edge {
		private Object _element;
		private GraphVertex _origin;
		private GraphVertex _destination;

		GraphEdge(GraphVertex aOrigin, GraphVertex aDestination, Object aElement) {
			_origin = aOrigin;
			_destination = aDestination;
			_element = aElement;
		}

		public Object element() {
			return _element;
		}

		/** Whether the edge runs at aVertex in one of the directions of aFlags. */
		boolean runs(Vertex aVertex, int aFlags) {
			return ((aFlags & IN) != 0 && _destination == aVertex) || ((aFlags & OUT) != 0 && _origin == aVertex);
		}

		GraphVertex opposite(Vertex aVertex) {
			return _origin == aVertex ? _destination : _origin;
		}
	}

	/** Walks a snapshot as vertices or as edges. */
	private static class GraphIterator extends ArrayIterator implements VertexIterator, EdgeIterator {
		GraphIterator(ArrayList<?> aItems) {
			super(aItems);
		}

		public Vertex nextVertex() {
			return (Vertex) nextObject();
		}

		public Edge nextEdge() {
			return (Edge) nextObject();
		}
	}

	private ArrayList<GraphVertex> _vertices = new ArrayList<GraphVertex>();
	private ArrayList<GraphEdge> _edges = new ArrayList<GraphEdge>();

	public Vertex insertVertex(Object aElement) {
		GraphVertex vertex = new GraphVertex(aElement);
		_vertices.add(vertex);
		return vertex;
	}

	public Edge insertDirectedEdge(Vertex aFrom, Vertex aTo, Object aElement) {
		GraphEdge edge = new GraphEdge((GraphVertex) aFrom, (GraphVertex) aTo, aElement);
		_edges.add(edge);
		edge._origin._edges.add(edge);
		if (aTo != aFrom) {
			edge._destination._edges.add(edge);
		}
		return edge;
	}

	/**
	 * This stub returns nothing, while JDSL's removeEdge returns the removed edge's element.
	 */
	public void removeEdge(Edge aEdge) {
		GraphEdge edge = (GraphEdge) aEdge;
		_edges.remove(edge);
		edge._origin._edges.remove(edge);
		edge._destination._edges.remove(edge);
	}

	public VertexIterator vertices() {
		return new GraphIterator(_vertices);
	}

	public EdgeIterator edges() {
		return new GraphIterator(_edges);
	}

	public VertexIterator adjacentVertices(Vertex aVertex) {
		return adjacentVertices(aVertex, IN | OUT);
	}

	public VertexIterator adjacentVertices(Vertex aVertex, int aFlags) {
		ArrayList<GraphVertex> result = new ArrayList<GraphVertex>();
		for (GraphEdge edge : ((GraphVertex) aVertex)._edges) {
			if (edge.runs(aVertex, aFlags)) {
				result.add(edge.opposite(aVertex));
			}
		}
		return new GraphIterator(result);
	}

	public boolean areAdjacent(Vertex aVertex1, Vertex aVertex2) {
		return connectingEdges(aVertex1, aVertex2).hasNext();
	}

	/** Every edge between the two vertices, in either direction. */
	public EdgeIterator connectingEdges(Vertex aVertex1, Vertex aVertex2) {
		ArrayList<GraphEdge> result = new ArrayList<GraphEdge>();
		for (GraphEdge edge : ((GraphVertex) aVertex1)._edges) {
			if (edge.opposite(aVertex1) == aVertex2) {
				result.add(edge);
			}
		}
		return new GraphIterator(result);
	}

	/** The number of edges at aVertex in the directions of aFlags; a self-loop is one of each. */
	public int degree(Vertex aVertex, int aFlags) {
		int degree = 0;
		for (GraphEdge edge : ((GraphVertex) aVertex)._edges) {
			if ((aFlags & IN) != 0 && edge._destination == aVertex) {
				degree++;
			}
			if ((aFlags & OUT) != 0 && edge._origin == aVertex) {
				degree++;
			}
		}
		return degree;
	}
}
