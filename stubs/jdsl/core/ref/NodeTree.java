// Stand-in for JDSL (jdsl.core.ref.NodeTree), written for jret: a linked ordered tree. Positions
// are moved, never copied, and compare by identity.
package jdsl.core.ref;

import java.util.ArrayList;

import jdsl.core.api.Position;
import jdsl.core.api.PositionIterator;
import jdsl.core.api.Tree;

public class NodeTree implements Tree {

	private static class TreePosition implements Position {
		private Object _element;
		private TreePosition _parent;
		private ArrayList<TreePosition> _children = new ArrayList<TreePosition>();

		TreePosition(TreePosition aParent, Object aElement) {
			_parent = aParent;
			_element = aElement;
		}

		public Object element() {
			return _element;
		}
	}

	private TreePosition _root;

	/** A single root position whose element is null. */
	public NodeTree() {
		_root = new TreePosition(null, null);
	}

	private NodeTree(TreePosition aRoot) {
		_root = aRoot;
	}

	private static TreePosition cast(Position aPos) {
		return (TreePosition) aPos;
	}

	public Position root() {
		return _root;
	}

	public Position parent(Position aPos) {
		return cast(aPos)._parent;
	}

	public boolean isRoot(Position aPos) {
		return aPos == _root;
	}

	public boolean isExternal(Position aPos) {
		return cast(aPos)._children.isEmpty();
	}

	public boolean isInternal(Position aPos) {
		return !isExternal(aPos);
	}

	public PositionIterator children(Position aPos) {
		return new ArrayIterator(cast(aPos)._children);
	}

	public int numChildren(Position aPos) {
		return cast(aPos)._children.size();
	}

	public Position childAtRank(Position aPos, int aRank) {
		return cast(aPos)._children.get(aRank);
	}

	public int rankOfChild(Position aPos) {
		return cast(aPos)._parent._children.indexOf(aPos);
	}

	public Position lastChild(Position aPos) {
		return childAtRank(aPos, numChildren(aPos) - 1);
	}

	public Position insertLastChild(Position aPos, Object aElement) {
		TreePosition child = new TreePosition(cast(aPos), aElement);
		cast(aPos)._children.add(child);
		return child;
	}

	public Tree cut(Position aPos) {
		TreePosition top = cast(aPos);
		top._parent._children.set(rankOfChild(top), new TreePosition(top._parent, null));
		top._parent = null;
		return new NodeTree(top);
	}

	public void link(Position aPos, Tree aTree) {
		TreePosition place = cast(aPos);
		TreePosition top = cast(aTree.root());
		place._parent._children.set(rankOfChild(place), top);
		top._parent = place._parent;
	}

	public void removeExternal(Position aPos) {
		cast(aPos)._parent._children.remove(aPos);
	}
}
