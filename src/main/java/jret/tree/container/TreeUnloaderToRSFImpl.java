/*
 * Fixes the tree unloader's writer type to RSFWriter; both constructors hand off to the
 * superclass, which writes the whole tree before returning.
 */
package jret.tree.container;

import java.io.IOException;

import jret.util.io.RSFWriter;

class TreeUnloaderToRSFImpl extends TreeUnloader<RSFWriter> {
	public TreeUnloaderToRSFImpl(Tree aTree, RSFWriter aWriter) throws IOException {
		super(aTree, aWriter);
	}

	public TreeUnloaderToRSFImpl(Tree aTree, RSFWriter aWriter, String aRelation)
			throws IOException {
		super(aTree, aWriter, aRelation);
	}
}
