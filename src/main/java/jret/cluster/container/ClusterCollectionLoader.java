/*
 * Fills a ClusterCollection from RSF relations. The Loader base class is given the collection and
 * file name. insertRSF groups each relation by its left side, the cluster name, and adds its right
 * side as a node. For example "contain A x" followed by "contain A y" gives one cluster A holding
 * x and y.
 */
package jret.cluster.container;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.naming.InvalidNameException;

import jret.common.object.Node;
import jret.util.io.IllegalRSFFormatException;
import jret.util.io.Loader;
import jret.util.io.RSFRelation;

import org.apache.log4j.Logger;

public class ClusterCollectionLoader extends  Loader<ClusterCollection>
{
    static Logger logger = Logger.getLogger( ClusterCollectionLoader.class );

    public ClusterCollectionLoader(ClusterCollection aClusterCollection, 
                                   String aFileName) throws FileNotFoundException,
                                                            IOException,
                                                            IllegalRSFFormatException,
                                                            Exception
    {
        super( aClusterCollection, aFileName );
        logger.trace("Enter in constructer aFileName "+aFileName);
        logger.trace("Leave constructer");
    }

    @Override
    public void insertRSF(RSFRelation rel)
    {
        try
        {
            // The relation name is not checked, so every relation in the file adds a node,
            // whatever its name.
            if(this.getContainer().isClusterExist(rel.getLeft()))
            {
                Cluster cluster = this.getContainer().getCluster(rel.getLeft());
                cluster.add(new Node(rel.getRight()));
            }
            else
            {
		    	Cluster cluster = new Cluster(rel.getLeft());
		        cluster.add(new Node(rel.getRight()));
		        this.getContainer().add(cluster);
            }
        }
        catch(InvalidNameException ex)
        {
            logger.error("BUG cannot generate node",ex);
            throw new InternalError(ex.getMessage());
        }
        catch(ClusterNotFoundException ex)
        {
        	//it should never occur
        	logger.error("BUG cannot find cluster in cluster collection",ex);
            throw new InternalError(ex.getMessage());
        }
    }
}
