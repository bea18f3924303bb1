package jret.tree.container;

import java.io.IOException;

import jret.util.io.RSFWriter;

/**
 * Class for writing results of some processing to RSF format
 * (simplified manual unloading.)
 * 
 *
 */
public class TreeUnloaderToRSF {
	
	/**
	 * Constructor
	 * @param aTree - Tree to unload
	 * @param aFileName - Filename to write to
	 * @throws IOException IOException
	 */
	public TreeUnloaderToRSF(Tree aTree, String aFileName) throws IOException {
		// All writing happens in the unloader's constructor. TextWriter flushes after each record,
		// so the file holds every record once this returns.
		RSFWriter rsf_writer = new RSFWriter(aFileName);
		new TreeUnloaderToRSFImpl(aTree, rsf_writer);
	}
	
	/**
	 * Constructor. Sets custom relation name
	 * @param aTree - Tree to unload
	 * @param aFileName - Filename to write to
	 * @param aRelation - Relaion name in file
	 * @throws IOException IOException
	 */
	public TreeUnloaderToRSF(Tree aTree, String aFileName, String aRelation) throws IOException {
		RSFWriter rsf_writer = new RSFWriter(aFileName);
		new TreeUnloaderToRSFImpl(aTree, rsf_writer, aRelation);
	}
}
