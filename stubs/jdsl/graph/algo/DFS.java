// Stand-in for JDSL (jdsl.graph.algo.DFS), written for jret: a depth-first search over the whole
// graph that follows edges in either direction. Each vertex not yet reached starts a new DFS tree,
// numbered 0, 1, 2 in that order, so the trees are the connected subgraphs.
package jdsl.graph.algo;

import java.util.ArrayList;
import java.util.Hashtable;

import jdsl.graph.api.InspectableGraph;
import jdsl.graph.api.Vertex;
import jdsl.graph.api.VertexIterator;

public class DFS {

	private Hashtable<Vertex, Integer> _treeNumbers = new Hashtable<Vertex, Integer>();

	public void execute(InspectableGraph aGraph) {
		int tree = 0;
		VertexIterator it = aGraph.vertices();
		while (it.hasNext()) {
			Vertex start = it.nextVertex();
			if (!_treeNumbers.containsKey(start)) {
				visitTree(aGraph, start, tree++);
			}
		}
	}

	private void visitTree(InspectableGraph aGraph, Vertex aStart, Integer aTree) {
		// An explicit stack of the neighbours still to try keeps long chains off the call stack.
		ArrayList<VertexIterator> stack = new ArrayList<VertexIterator>();
		_treeNumbers.put(aStart, aTree);
		startVisit(aStart);
		stack.add(aGraph.adjacentVertices(aStart));
		while (!stack.isEmpty()) {
			VertexIterator it = stack.get(stack.size() - 1);
			if (!it.hasNext()) {
				stack.remove(stack.size() - 1);
				continue;
			}
			Vertex next = it.nextVertex();
			if (!_treeNumbers.containsKey(next)) {
				_treeNumbers.put(next, aTree);
				startVisit(next);
				stack.add(aGraph.adjacentVertices(next));
			}
		}
	}

	/** Called as each vertex is first reached. */
	protected void startVisit(Vertex aVertex) {
	}

	public Integer treeNumber(Vertex aVertex) {
		return _treeNumbers.get(aVertex);
	}

	public void cleanup() {
		_treeNumbers = new Hashtable<Vertex, Integer>();
	}
}
