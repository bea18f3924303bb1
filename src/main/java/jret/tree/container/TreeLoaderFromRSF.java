/*
 * Builds a Tree from relation records: the constructor hands the tree and file name to Loader, and
 * insertRSF turns each relation into a father node (left side) and son node (right side), then
 * adds the pair through Tree.insert, refusing pairs whose nodes both already sit below non-root
 * parents.
 */
package jret.tree.container;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.naming.InvalidNameException;

import jret.common.object.Node;
import jret.util.io.IllegalRSFFormatException;
import jret.util.io.Loader;
import jret.util.io.RSFRelation;

import org.apache.log4j.Logger;

/**
 * This class provides an interface for constructing RSF file reader.
 * The resulted RSF matrix is saved in tree class object. 
 * 
 */
public class TreeLoaderFromRSF extends Loader<Tree>
{
static Logger	logger = Logger.getLogger(TreeLoaderFromRSF.class);

public TreeLoaderFromRSF(Tree aTree, String aFileName) throws FileNotFoundException, IOException, IllegalRSFFormatException, Exception
{
	super(aTree, aFileName);

logger.trace("Enter in constructer aFileName " + aFileName);

logger.trace("Leave constructer");
}

public void insertRSF(RSFRelation rel) throws NodeAlreadyExistException
{
	Node father = null;

	Node son    = null;
	
	// A name that Node rejects drops the whole relation after logging; nothing is thrown to the
	// caller.
	try
	{
		father = new Node(rel.getLeft());
	} catch (InvalidNameException ex)
	{
logger.error("BUG Can not create Tree Node",ex);

		return;
	}

	try
	{
		son = new Node(rel.getRight());
	} catch (InvalidNameException ex)
	{
logger.error("BUG Can not create Tree Node",ex);

		return;
	}
	
	try
	{
		Tree tree = getContainer();

		// --- Father and son already exist and both have a non-root parent 
		if (tree.isNodeExist(father) && tree.isNodeExist(son))
		{
			// Only this case is refused here; any other existing son is moved under the father by
			// Tree.insert.
			if ( tree.isRoot( tree.parent(father)) == false &&
				 tree.isRoot( tree.parent(son)) == false )
			{
logger.error("Can not insert Tree Node. Son node already exist. father[ " + father + " ] son [ " + son + " ] ");

				throw new NodeAlreadyExistException();
			}
		}
		
		getContainer().insert(father, son);

logger.debug("Succefully insert father [ " + father + " ] son [ " + son + " ]");
	} catch (NodeAlreadyExistException ex)
	{
// Also catches refusals from Tree.insert, such as a node paired with itself that already exists.
logger.error("Can not insert Tree Node. Son node already exist. father[ " + father + " ] son [ " + son + " ] ",ex);

		throw new NodeAlreadyExistException();
	}
}
}
