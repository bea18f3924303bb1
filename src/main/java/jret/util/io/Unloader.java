package jret.util.io;

import java.io.IOException;

import jret.common.iterfaces.IJRETContainer;
import jret.common.iterfaces.IProcessCallback;
import jret.common.iterfaces.ITour;

import org.apache.log4j.Logger;

/**
 *  Generic unloader
 *  Can store the following structures to the RSF file
 *  <li> tree
 *  <li> TODO other structures which contain some elements and relation between theme
 *  ex flat clustering (N:1 relation), hierarchical clustering 
 * 
 *
 * @param <T> - container to store as rsf
 * @param <N> - node types in container
 */
public abstract class Unloader<T extends IJRETContainer, N, RelationWriter extends IRelationWriter> implements IProcessCallback<N>{
	/// Static logger.
	static Logger logger = Logger.getLogger(Unloader.class);

	/**
	 * rsf writer instance
	 */
	private RelationWriter _rsfWriter = null;
	/**
	 * Instance of container to store to rsf file
	 */
	private T _container = null;
	
	/**
	 * Tour object. Needs to be set while constructing.
	 */
	private ITour<N> _tour;
	/**
	 * First write failure of the tour, passed on by unload
	 */
	private IOException _writeFailure = null;
	/**
	 * Default relation name in RSF file 
	 */
	protected final String DEFAULT_RELATION = "contain";

	
	/**
	 * Constructor.
	 * Tour is taken from T via cast
	 * @param aContainer - Container to store
	 * @param aRelationWriter - Write relation to file
	 * @throws IOException - IOexception
	 */
	public Unloader(T aContainer, RelationWriter aRelationWriter) throws IOException {
		_rsfWriter = aRelationWriter;
		_container = aContainer;
		// This constructor requires the container itself to implement ITour; otherwise
		// construction fails with ClassCastException. The element type N is not checked at
		// runtime.
		_tour = (ITour<N>) aContainer;
	}
	
	/**
	 * Constructor.
	 * Tour is passed separately from T
	 * @param aContainer - Container to store
	 * @param aTour - Tour 
	 * @param aRelationWriter - Write relation to file
	 * @throws IOException - IOexception
	 */
	public Unloader(T aContainer, ITour<N> aTour, RelationWriter aRelationWriter) throws IOException {
		_rsfWriter = aRelationWriter;
		_container = aContainer;
		_tour = aTour;
	}

	/**
	 * to execute 
	 * @throws IOException - first failure to write a relation
	 */
	public void unload() throws IOException {
		// The tour calls back process on this unloader for each node; all writing happens inside
		// those callbacks.
		_tour.tour(this);
		if (_writeFailure != null) throw _writeFailure;
	}
	
	/**
	 * Function forwarf to writing relation to RSF file
	 * @param aRel - Relation to write
	 */
	public void storeRelation (Relation aRel) {
		try {
			// An IOException is logged and the tour goes on; unload passes the first one on.
			_rsfWriter.writeRelation(aRel);
		} catch (IOException ex) {
			logger.error("Failed to write rsf rsf node [ " + aRel + " ]", ex);
			if (_writeFailure == null) _writeFailure = ex;
		}
	}

	/**
	 * Function to obtain T object (aka container)
	 * @return Container
	 */
	public T getContainer() {
		return _container;
	}
}
