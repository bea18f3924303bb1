// Stand-in for JDSL (jdsl.core.api.Tree), written for jret: an ordered tree of positions.
package jdsl.core.api;

public interface Tree {
	Position root();

	/** Null for the root. */
	Position parent(Position aPos);

	boolean isRoot(Position aPos);

	/** True when the position has no children. */
	boolean isExternal(Position aPos);

	boolean isInternal(Position aPos);

	PositionIterator children(Position aPos);

	int numChildren(Position aPos);

	/** Ranks start from 0. */
	Position childAtRank(Position aPos, int aRank);

	int rankOfChild(Position aPos);

	Position lastChild(Position aPos);

	/** Returns the new external position. */
	Position insertLastChild(Position aPos, Object aElement);

	/**
	 * Detaches the subtree at aPos and returns it as a tree rooted at aPos itself; a fresh external
	 * position takes its rank under the old parent.
	 */
	Tree cut(Position aPos);

	/** Puts the root of aTree, with its whole subtree, in the place of the external aPos. */
	void link(Position aPos, Tree aTree);

	void removeExternal(Position aPos);
}
