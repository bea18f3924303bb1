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
		// All writing happens in the unloader's constructor; the file is closed after it, even when
		// it fails.
		RSFWriter rsf_writer = new RSFWriter(aFileName);
		try {
			new TreeUnloaderToRSFImpl(aTree, rsf_writer);
		} finally {
			rsf_writer.close();
		}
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
		try {
			new TreeUnloaderToRSFImpl(aTree, rsf_writer, aRelation);
		} finally {
			rsf_writer.close();
		}
	}
}
