/*
 * Counts the MoJo moves between the flattened subtrees under the same root node in an
 * authoritative tree and a test tree. Each flattened subtree is written to its own temporary RSF
 * file. MoJoCalculator then reads the two files.
 */
package jret.common.library;

import java.io.IOException;

import jret.cluster.container.ClusterCollection;
import jret.common.object.Node;
import jret.tree.container.Tree;

import mojo.MoJoCalculator;

import org.apache.log4j.Logger;

public class SubTreeMoJoCalculator{

	static Logger logger = Logger.getLogger(SubTreeMoJoCalculator.class);
	
	public static long calculateMoJoForSubtree(Tree aAuthTree,Tree aTestTree,Node aRootNode) throws IOException{
		String fileNameAuth=TempFileManager.createTempFile("auth", ".rsf").getAbsolutePath();
		logger.debug("File name is "+fileNameAuth+ "In auth tree Node Name is "+aRootNode.getName());
		
		// Both subtrees are taken with the same root Node, so the two trees are compared under a
		// single shared root.
		ClusterCollection.writeClusterCollection(aAuthTree.getFlatSubtree(aRootNode), fileNameAuth);
		String fileNameTest=TempFileManager.createTempFile("test", ".rsf").getAbsolutePath();
		logger.debug("File name is "+fileNameTest+ " In test tree Node Name is "+aRootNode.getName());
		ClusterCollection.writeClusterCollection(aTestTree.getFlatSubtree(aRootNode), fileNameTest);

		// The test file is passed first and the authoritative file second; swapping them can
		// change the move count.
		MoJoCalculator mjc=new MoJoCalculator(fileNameTest,fileNameAuth,null);
		return mjc.mojo();
	}
	
}
