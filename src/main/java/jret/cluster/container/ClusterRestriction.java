/*
 * Wraps another ICluster and forwards name, size and list calls to it unchanged. Subclasses decide
 * whether and how nodes are added.
 */
package jret.cluster.container;

import java.util.ArrayList;

/**
 * This class is generalization of collection of restrictions for cluster container  
 *
 */
public abstract class ClusterRestriction implements IClusterRestriction
                                          ,ICluster
{
    protected ICluster _cluster;

    public ClusterRestriction(ICluster aCluster) 
    { 
        // All reads and writes go to this wrapped cluster; the wrapper keeps no nodes of its own.
        _cluster = aCluster;
    }
    
    //implements ICluster interface
    public String getName()
    {
        return _cluster.getName();
    }
    
    public void setName(String aName)
    {
        _cluster.setName(aName);
    }
    
    public int size()
    {
        return _cluster.size();
    }
    
    public ArrayList toArrayList()
    {
        return _cluster.toArrayList();
    }
}
