/*
 * Common contract for clusters and cluster restrictions: a name, a size, a node list, and an add
 * that a restriction may refuse.
 */
package jret.cluster.container;

import java.util.ArrayList;

import jret.common.object.Node;

public interface ICluster
{
    String getName();
    void setName(String aName);
    
    void add(Node aNode) 
        throws ClusterRestrictionViolatedException;
    
    int size();

    ArrayList toArrayList();
}
