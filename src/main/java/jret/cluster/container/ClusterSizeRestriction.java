/*
 * Decorates an ICluster so that adding a node fails once the wrapped cluster holds aMaxClusterSize
 * nodes.
 */
package jret.cluster.container;

import jret.common.object.Node;

/**
 * Restricts max size of cluster.
 *
 */
public class ClusterSizeRestriction extends ClusterRestriction
{
    int _maxSize;

    public ClusterSizeRestriction(ICluster aCluster,int aMaxClusterSize)
    {
        super(aCluster);
        _maxSize = aMaxClusterSize;
    }

    //implements IClusterRestriction interface
    public void add(Node aNode) 
            throws ClusterRestrictionViolatedException
    {
        // Example with max 3: size 2 allows the add, size 3 throws. With a max of zero or less
        // nothing can be added. When the wrapped cluster is a Cluster, a node whose name is
        // already present does not raise the size, but at the limit it is still refused.
        if((_cluster.size() + 1) <= _maxSize)
            _cluster.add(aNode);
        else
            throw new ClusterRestrictionViolatedException("The size of cluster is reached the limit");
    }

    public boolean isAddable()
    {
        return (_cluster.size() + 1) <= _maxSize;
    }
}
