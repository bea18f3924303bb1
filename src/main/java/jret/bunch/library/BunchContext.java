/*
 * Maps Bunch clustering output into this program's types: getJRETCluster turns one BunchCluster
 * into a Cluster with the same name and one Node per Bunch node name. It is handed to
 * ClusterCollection so a whole Bunch partition can be converted cluster by cluster.
 */
package jret.bunch.library;

import bunch.api.BunchCluster;
import bunch.api.BunchNode;

import javax.naming.InvalidNameException;

import jret.cluster.container.Cluster;
import jret.common.iterfaces.IDataTypeMapping;
import jret.common.object.Node;

import org.apache.log4j.Logger;

public class BunchContext implements IDataTypeMapping
{
    static Logger logger =  Logger.getLogger( BunchContext.class );
    public BunchContext() 
    {
        
    }

    public Cluster getJRETCluster(Object aBunchCluster)
    {
        // The argument must be a BunchCluster; any other type throws ClassCastException.
        BunchCluster bc = (BunchCluster)aBunchCluster;
        
        Cluster jret_cluster = new Cluster(bc.getName());
        
        for(Object entity : bc.getClusterNodes())
        {
            try
            {
                BunchNode bunchNode = (BunchNode)entity;
                // A name that Node rejects is logged and that node is left out, so the cluster can
                // end up smaller than the Bunch one.
                jret_cluster.add(new Node(bunchNode.getName()));
            }
            catch(InvalidNameException ex)
            {
                //it is never occurs
                logger.error("BUG bunchNode has JERT iligal name",ex);
            }
        }
        
        return jret_cluster;
    }
}
