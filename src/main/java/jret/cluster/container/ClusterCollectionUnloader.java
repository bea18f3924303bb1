/*
 * Writes a ClusterCollection through an IRelationWriter as one RSF relation per node: relation
 * name, cluster name, node name. The relation name defaults to "contain". Both constructors start
 * the unload right away, so creating the object performs the whole write.
 */
package jret.cluster.container;

import java.io.IOException;
import java.util.Enumeration;

import jret.common.object.Node;
import jret.util.io.IRelationWriter;
import jret.util.io.RSFRelation;
import jret.util.io.Unloader;

import org.apache.log4j.Logger;

public class ClusterCollectionUnloader<RelationWriter extends IRelationWriter> 
             extends Unloader<ClusterCollection,Cluster,RelationWriter>     
{
    private String _relation = null;
    static Logger logger = Logger.getLogger( ClusterCollectionUnloader.class );

    public ClusterCollectionUnloader(ClusterCollection aClusterCollecton, 
                                     RelationWriter aWriter,
                                     String aRelation) throws IOException
    {
        super(aClusterCollecton,aWriter);
        // The relation name is set before unload() so that process has it when the clusters are
        // written.
        _relation = aRelation;
        unload();
    }

    public ClusterCollectionUnloader(ClusterCollection aClusterCollecton, 
                                     RelationWriter aWriter) throws IOException
    {
        super(aClusterCollecton,aWriter);
        _relation = "contain";
        unload();
    }

    public void process(Cluster aCluster)
    {
        logger.trace("Cluster ["+aCluster +"] will be stored into RSF Database");
                      
        Enumeration en = aCluster.elements();
        
        while( en.hasMoreElements() )
        {
            Node o = (Node) en.nextElement();
            
            // The cluster name goes on the left and the node name on the right, the same order
            // that ClusterCollectionLoader reads back.
            RSFRelation rel = new RSFRelation(_relation,aCluster.getName(),o.getName());
            
            storeRelation( rel );
        }
    }
}
