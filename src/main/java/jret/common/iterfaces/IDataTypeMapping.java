/*
 * Declares a mapping that turns an arbitrary object into a Cluster.
 */
package jret.common.iterfaces;

import jret.cluster.container.Cluster;

public interface IDataTypeMapping {
	public Cluster getJRETCluster(Object aObject);
}
