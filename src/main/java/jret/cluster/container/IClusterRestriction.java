package jret.cluster.container;

import jret.common.object.Node;

/**
 * Add for a constrained cluster. Calling isAddable first avoids the exception.
 */
public interface IClusterRestriction
{
    /**
     * 
     * @return true if data may be added to container otherwise false
     */
    boolean isAddable();
    
    /**
     * Add data to container
     * 
     * @param aNode node to add
     * @throws ClusterRestrictionViolatedException - if node can not be added
     */
    void add(Node aNode) 
        throws ClusterRestrictionViolatedException;
}
