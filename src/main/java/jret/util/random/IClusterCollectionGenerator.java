package jret.util.random;

import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;

/**
 * Interface for generate cluster collection
 * Collection fill be filled wiht random nodes from the cluster 
 * 
 *
 */
public interface IClusterCollectionGenerator {

	/**
	 * generate new collection
	 * @param aCluster cluster to cluster
	 * @return generated collection
	 */
	public ClusterCollection Generate(Cluster aCluster);

	/**
	 * Generate for cluster which needs to be clustered
	 * Needs to be set at construction or by Generate(Cluster)
	 * @return generated collection
	 */
	public ClusterCollection Generate();

	/**
	 * generate new collection
	 * @param aCluster cluster to cluster
	 * @param aMaxNumberOfClusters maximum number of categories
	 * @return generated collection
	 */
	public ClusterCollection Generate(Cluster aCluster, int aMaxNumberOfClusters);

	/**
	 * Sets max number of generated categories
	 * @param aMaxNumberOfClusters maximum number of categories
	 */	
	public void setMaxCategories(int aMaxNumberOfClusters);
	
}
