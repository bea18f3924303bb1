/*
 * Thrown by ClusterCollection.getCluster when no cluster has the requested name.
 */
package jret.cluster.container;

public class ClusterNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;
}
