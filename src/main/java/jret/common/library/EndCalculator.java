/*
 * Scores how far a test tree is from an authoritative tree. It writes both trees to fresh
 * temporary RSF files and runs the END tool's entry point on them, then reads the score back.
 */
package jret.common.library;

import end.END;

import java.io.IOException;

import jret.tree.container.Tree;

import org.apache.log4j.Logger;

public class EndCalculator {

	static Logger logger = Logger.getLogger(EndCalculator.class);
	
	
	public static double calculate(Tree authTree,Tree testTree) throws IOException{
		String fileNameAuth=TempFileManager.createTempFile("auth", ".rsf").getAbsolutePath();
		String fileNameTest=TempFileManager.createTempFile("test", ".rsf").getAbsolutePath();
		
		logger.debug("Test tree File name is "+fileNameTest);
		logger.debug("Authoritaite tree File name is "+fileNameAuth);
		
		authTree.writeTree(fileNameAuth);
		testTree.writeTree(fileNameTest);

		// The test file comes before the authoritative file, followed by the AllElements, MoJo and
		// RSF options.
		String[]args={fileNameTest,fileNameAuth,"AllElements","MoJo","RSF"};
		END.main(args);
		// The score is fetched from END after main returns, so these two calls must stay in this
		// order.
		return END.getResult();
	}
	
}
