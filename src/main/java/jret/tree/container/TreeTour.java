package jret.tree.container;

import jdsl.core.algo.traversals.EulerTour;
import jdsl.core.api.Position;

import jret.common.iterfaces.IProcessCallback;
import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * Tour for tree snd execute callback
 * 
 *
 */
public class TreeTour extends EulerTour {
	
	/// Static logger.
	static Logger logger = Logger.getLogger(TreeTour.class);

	/// Callback function for purpose of executing
	private IProcessCallback<Node> _callback;
	/// Current tree
	private Tree _tree;

	/**
	 * Constructor. Sets callback and tree
	 * @param aCallback - Callback
	 * @param aTree - Tree
	 */
	TreeTour(IProcessCallback<Node> aCallback, Tree aTree) {
		logger.trace("Enter in constructer");
		_callback = aCallback;
		_tree = aTree;
		logger.trace("Leave constructer");
	}

	/* (non-Javadoc)
	 * @see jdsl.core.algo.traversals.EulerTour#visitFirstTime(jdsl.core.api.Position)
	 */
	protected void visitFirstTime(Position pos){
		try{
			// Every failure, including a node missing from the tree, is rethrown as InternalError,
			// an unchecked error, so it aborts the whole tour.
			_callback.process(_tree.Position2Node(pos));
		} catch (NodeNotFoundException ex) {
			logger.error("Cannot find node in the tree ", ex);
			throw new InternalError("Cannot find node in the tree");
		} catch (Exception ex) {
			logger.error("Exception ", ex);
			throw new InternalError(ex.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see jdsl.core.algo.traversals.EulerTour#visitExternal(jdsl.core.api.Position)
	 */
	protected void visitExternal(Position pos){
		// A leaf gets one external visit; forwarding it to both hooks lets the callback see leaves
		// the same way it sees internal nodes.
		visitFirstTime(pos);
		visitLastTime(pos);
	}
	
}
