package jret.tree.container;

import java.io.IOException;

import jret.common.object.Node;
import jret.util.io.IRelationWriter;
import jret.util.io.RSFRelation;
import jret.util.io.Unloader;

import org.apache.log4j.Logger;

/**
 * Unloader for the tree 
 * generic onte (not rsf specific) 
 *
 * @param <RelationWriter> - Real relation writer
 */
public class TreeUnloader<RelationWriter extends IRelationWriter> extends Unloader<Tree, Node, RelationWriter> {

	/// Static logger.
	static Logger logger = Logger.getLogger(TreeUnloader.class);
	
	/// Relation name
	String _relation;
	
	/**
	 * Constructor. Sets custom relation name
	 * @param aTree - Tree to unload
	 * @param aWriter - RSF writer
	 * @param aRelation - Relation name in file
	 * @throws IOException - IO Exception
	 */
	public TreeUnloader(Tree aTree, RelationWriter aWriter, String aRelation) throws IOException {
		super(aTree, aWriter);
		_relation = aRelation;
		// The tour runs inside the constructor, so _relation must be assigned first; every record
		// is written by the time construction returns.
		unload();
	}
	
	/**
	 * Constructor. Uses default relation name
	 * @param aTree - Tree to unload
	 * @param aWriter - RSF writer
	 * @throws IOException - IO exception
	 */
	public TreeUnloader(Tree aTree, RelationWriter aWriter) throws IOException {
		super(aTree, aWriter);
		_relation = DEFAULT_RELATION;
		unload();
	}

	/* (non-Javadoc)
	 * @see jret.common.iterfaces.IProcessCallback#process(java.lang.Object)
	 */
	public void process(Node node) {
		Tree tree = getContainer();
		// The root and its direct children never appear as the right side. For root R, child A and
		// grandchild B, only "contain A B" is written.
		if (tree.isRoot(node))
			return;
		if (tree.isRoot(tree.parent(node)))
			return;
		String left = tree.parent(node).getName(); 
		RSFRelation rel = new RSFRelation(_relation, left, node.getName());
		storeRelation(rel);
	}
}
