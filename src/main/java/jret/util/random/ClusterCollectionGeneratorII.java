package jret.util.random;

import java.util.ArrayList;
import java.util.Random;

import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;
import jret.cluster.container.ClusterRestrictionViolatedException;
import jret.cluster.container.ClusterSizeRestriction;
import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * Class to generate cluster collection 
 * This class generates random subsets of the cluster 
 * where maximum number of subsets is defined by user
 * 
 *
 */
public class ClusterCollectionGeneratorII implements IClusterCollectionGenerator {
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
	ArrayList<ClusterSizeRestriction> _arrayCluster = new ArrayList<ClusterSizeRestriction>();

	/**
	 * Constructor
	 * @param aCluster input cluster for generate
	 */
	public ClusterCollectionGeneratorII(Cluster aCluster) {
		_cluster = (Cluster)aCluster.clone();
	}
	
	/**
	 * Constructor. Maximum number of categories is chosen randomly
	 */
	public ClusterCollectionGeneratorII() {
		// Chosen by Generate, once the cluster and so its node count are known.
		_maxNumberOfClusters = 0; 
	}

	/**
	 * Constructor
	 * @param aMaxNumberOfClusters maximum number of categories
	 */
	public ClusterCollectionGeneratorII(int aMaxNumberOfClusters) {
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
		logger.trace("Enter in Generate Collection. ["+_cluster+"] is input collection for generate function");
		_collection = new ClusterCollection();
		_arrayCluster = new ArrayList<ClusterSizeRestriction>();
		// A limit that is set must be above zero, as nextInt needs a positive bound; with none set,
		// the bound is one more than the node count.
		int maxNumOfClusters = _rand.nextInt(0 == _maxNumberOfClusters ? _cluster.size() + 1 : _maxNumberOfClusters);
		// With 0 or 1, the cloned input cluster is returned as the only member.
		if (maxNumOfClusters < 2) {
			_collection.add(_cluster);
			logger.trace("Leave Generate Collection. The array["+_arrayCluster+"] is generated");
			logger.trace("Leave Generate Collection. The collection["+_collection+"] is generated");
			return _collection;
		}
		
	    // Each node is removed from this list once placed, so it lands in exactly one cluster.
	    ArrayList<Node> nodesArray = _cluster.toArrayList();    
		int totalNumberObjects = nodesArray.size();
		int total = 0;
		// Propose the sizes of the categories
		for (int i=0; i<maxNumOfClusters-1; i++) {
			// Each size is uniform in [0, remaining], so the running total never exceeds the node
			// count. Zero-capacity clusters stay empty.
			int randSize = _rand.nextInt(totalNumberObjects - total + 1);
			total += randSize;
			addClusterInCollection(_cluster.getName()+"#"+i, randSize);
		}
		// Add last category to make sure that all nodes added to container
		if (totalNumberObjects - total > 0)
			addClusterInCollection(_cluster.getName()+"#"+(maxNumOfClusters-1), totalNumberObjects - total);
		// Round-robin: on each pass, every cluster that accepts more gets one randomly chosen
		// node, until all nodes are placed.
		while (0 != nodesArray.size()) {
			for (int i=0; i<_arrayCluster.size() && 0 != nodesArray.size(); i++) {
				ClusterSizeRestriction clusterRestriction = _arrayCluster.get(i);
				if (clusterRestriction.isAddable()) {
					int index = _rand.nextInt(nodesArray.size());
					Node node = nodesArray.get(index);
					nodesArray.remove(node);
					try {
						// isAddable was just checked, so a refusal here is rethrown as
						// InternalError.
						clusterRestriction.add(node);
					} catch (ClusterRestrictionViolatedException ex) {
						logger.error("BUG failed to add node in cluster", ex);
						throw new InternalError("BUG failed to add node in cluster" + ex.getMessage());
					}
				}
			}			
		}
		logger.trace("Leave Generate Collection. The array["+_arrayCluster+"] is generated");
		logger.trace("Leave Generate Collection. The collection["+_collection+"] is generated");
		return _collection;
	}

	/**
	 * add cluster to collection
	 * @param aClusterName - Cluster name
	 * @param aMaxSize - Maximum number of nodes in the cluster
	 */
	private void addClusterInCollection(String aClusterName, int aMaxSize) {
		Cluster cluster = new Cluster(aClusterName);
		ClusterSizeRestriction clusterSizeRestriction = new ClusterSizeRestriction(cluster, aMaxSize);
		// The collection holds the bare Cluster; nodes are added only through its
		// ClusterSizeRestriction wrapper.
		_collection.add(cluster);
		_arrayCluster.add(clusterSizeRestriction);    
	}

	/* (non-Javadoc)
	 * @see jret.util.random.IClusterCollectionGenerator#Generate(jret.cluster.container.Cluster, int)
	 */
	public ClusterCollection Generate(Cluster aCluster, int aMaxNumberOfClusters) {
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
