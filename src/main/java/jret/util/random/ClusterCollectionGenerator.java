package jret.util.random;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Random;

import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;
import jret.cluster.container.ClusterNotFoundException;
import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * Class to generate cluster collection 
 * This class generates random subsets of the cluster 
 * where maximum number of subsets is defined by user
 * 
 *
 */
public class ClusterCollectionGenerator implements IClusterCollectionGenerator {
	/// Static logger.
	static Logger logger = Logger.getLogger(ClusterCollectionGenerator.class);

	/**
	 * Input cluster 
	 */
	private Cluster _cluster = null;
	/**
	 * maximum number of categories; 0 while none is set, and then Generate chooses one at random
	 */
	private int _maxNumberOfClusters;
	/**
	 * random number generator
	 */
	private Random _rand = new Random(); 
	/// Generated collection of nodes
	ClusterCollection _collection = new ClusterCollection();
	/// Generated collection (in order to speed up add operation) 
	ArrayList<Cluster> _arrayCluster = new ArrayList<Cluster>();

	/**
	 * Constructor
	 * @param aCluster input cluster for generate
	 */
	public ClusterCollectionGenerator(Cluster aCluster) {
		// Generation works on the object returned by clone(), not on the caller's reference.
		_cluster = (Cluster)aCluster.clone();
	}
	
	/**
	 * Constructor. Maximum number of categories is chosen randomly
	 */
	public ClusterCollectionGenerator() {
		// Chosen by Generate, once the cluster and so its node count are known.
		_maxNumberOfClusters = 0; 
	}

	/**
	 * Constructor
	 * @param aMaxNumberOfClusters maximum number of categories
	 */
	public ClusterCollectionGenerator(int aMaxNumberOfClusters) {
		_maxNumberOfClusters = aMaxNumberOfClusters;
	}
	
	/**
	 * generate new collection
	 * @param aCluster cluster to cluster
	 * @return generated collection
	 */
	public ClusterCollection Generate(Cluster aCluster) {
		if (null == aCluster)
			throw new IllegalArgumentException("Cluster cannot be null");
		_cluster = (Cluster)aCluster.clone();
		return Generate();
	}

	/**
	 * Generate for cluster which needs to be clustered
	 * Needs to be set at construction or by Generate(Cluster)
	 * @return generated collection
	 */
	public ClusterCollection Generate() {
		logger.trace("Enter in Generate Collection. [" +_cluster+"] is input collection for generate function");
		// Both are reset on every call, so repeated Generate calls do not accumulate clusters.
		_collection = new ClusterCollection();
		_arrayCluster = new ArrayList<Cluster>();
		// A limit that is set must be above zero, as nextInt needs a positive bound; with none set,
		// the bound is one more than the node count. The result lies in [0, bound-1].
		int maxNumOfClusters = _rand.nextInt(0 == _maxNumberOfClusters ? _cluster.size() + 1 : _maxNumberOfClusters); 
		// With 0 or 1, the cloned input cluster is returned as the only member.
		if (maxNumOfClusters < 2) {
			_collection.add(_cluster);
			logger.trace("Leave Generate Collection. The array[" +_arrayCluster+"] is generated");
			logger.trace("Leave Generate Collection. The collection[" +_collection+"] is generated");
			return _collection;
		}
		
		Cluster cluster = null; 
		
		// adding first cluster named as the input cluster
		addCluster(_cluster.getName());
		Enumeration en = _cluster.elements();
		while (en.hasMoreElements()) {
			Node node = (Node)en.nextElement();
			// Any index at or past the list size creates exactly one new cluster, never the one at
			// that index. Indices stay dense, and only the first cluster can end up empty.
			int clusterIndex = _rand.nextInt(maxNumOfClusters);
			if (clusterIndex < _arrayCluster.size()) {
				cluster = _arrayCluster.get(clusterIndex);
			} else {
				String cluster_name = _cluster.getName() + "#" + _arrayCluster.size(); 
				addCluster(cluster_name);						
				try {
					// The cluster was just added under this name, so a miss means the collection
					// lost it; this is rethrown as InternalError.
					cluster = _collection.getCluster(cluster_name);
				} catch (ClusterNotFoundException ex) {
					logger.error("BUG failed find cluster after the cluster insert succefully", ex);
					throw new InternalError("BUG failed find cluster after the cluster insert succefully");
				}
			}
			cluster.add(node);								
		}
		logger.trace("Leave Generate Collection. The array[" +_arrayCluster+"] is generated");
		logger.trace("Leave Generate Collection. The collection[" +_collection+"] is generated");
		return _collection;
	}

	/**
	 * add cluster to collection
	 * @param aClusterName - Cluster name
	 */
	private void addCluster(String aClusterName) {
		Cluster cluster = new Cluster(aClusterName);
		_collection.add(cluster);
		_arrayCluster.add(cluster);    
	}
	
	/* (non-Javadoc)
	 * @see jret.util.random.IClusterCollectionGenerator#Generate(jret.cluster.container.Cluster, int)
	 */
	public ClusterCollection Generate(Cluster aCluster, int aMaxNumberOfClusters) {
		// The new limit is kept for later calls without arguments.
		_maxNumberOfClusters = aMaxNumberOfClusters;
		return Generate(aCluster);
	}

	/* (non-Javadoc)
	 * @see jret.util.random.IClusterCollectionGenerator#setMaxCategories(int)
	 */
	public void setMaxCategories(int aMaxNumberOfClusters) {
		_maxNumberOfClusters = aMaxNumberOfClusters;
	}
  
}
