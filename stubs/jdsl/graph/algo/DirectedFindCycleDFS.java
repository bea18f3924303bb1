// Stand-in for JDSL (jdsl.graph.algo.DirectedFindCycleDFS), written for jret: follows outgoing
// edges from one vertex and keeps the first directed cycle it meets.
package jdsl.graph.algo;

import java.util.ArrayList;
import java.util.HashSet;

import jdsl.core.api.ObjectIterator;
import jdsl.core.ref.ArrayIterator;
import jdsl.graph.api.InspectableGraph;
import jdsl.graph.api.Vertex;
import jdsl.graph.api.VertexIterator;

public class DirectedFindCycleDFS {

	private ArrayList<Object> _cycle = new ArrayList<Object>();

	public void execute(InspectableGraph aGraph, Vertex aStart) {
		_cycle = new ArrayList<Object>();
		HashSet<Vertex> finished = new HashSet<Vertex>();
		// The current path from aStart, with the outgoing neighbours each of its vertices has left.
		ArrayList<Vertex> path = new ArrayList<Vertex>();
		ArrayList<VertexIterator> pending = new ArrayList<VertexIterator>();
		path.add(aStart);
		pending.add(aGraph.adjacentVertices(aStart, InspectableGraph.OUT));
		while (!path.isEmpty()) {
			VertexIterator it = pending.get(pending.size() - 1);
			if (!it.hasNext()) {
				finished.add(path.remove(path.size() - 1));
				pending.remove(pending.size() - 1);
				continue;
			}
			Vertex next = it.nextVertex();
			int onPath = path.indexOf(next);
			if (onPath >= 0) {
				// An edge back to the path closes a cycle; a self-loop is one of length one.
				for (Vertex vertex : path.subList(onPath, path.size())) {
					_cycle.add(vertex.element());
				}
				return;
			}
			if (!finished.contains(next)) {
				path.add(next);
				pending.add(aGraph.adjacentVertices(next, InspectableGraph.OUT));
			}
		}
	}

	/** The elements of the vertices on the cycle found, or nothing when there is none. */
	public ObjectIterator getCycle() {
		return new ArrayIterator(_cycle);
	}
}
