// Stand-in for JDSL (jdsl.core.algo.traversals.EulerTour), written for jret: walks a tree from its
// root, calling the hooks, which do nothing unless overridden.
package jdsl.core.algo.traversals;

import jdsl.core.api.Position;
import jdsl.core.api.PositionIterator;
import jdsl.core.api.Tree;

public abstract class EulerTour {

	public void execute(Tree aTree) {
		visit(aTree, aTree.root());
	}

	private void visit(Tree aTree, Position aPos) {
		if (aTree.isExternal(aPos)) {
			visitExternal(aPos);
			return;
		}
		visitFirstTime(aPos);
		// children() hands out a copy of the child list, so the hooks may remove positions.
		PositionIterator it = aTree.children(aPos);
		while (it.hasNext()) {
			visit(aTree, it.nextPosition());
		}
		visitLastTime(aPos);
	}

	protected void visitFirstTime(Position aPos) {
	}

	protected void visitLastTime(Position aPos) {
	}

	protected void visitExternal(Position aPos) {
	}
}
