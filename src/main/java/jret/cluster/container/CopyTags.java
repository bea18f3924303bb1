/*
 * Copies tags by node name from one cluster collection into the nodes of another. The constructor
 * walks the destination collection with tour and, for each node, replaces its tags with a clone of
 * those on the same-named node in the original.
 */
package jret.cluster.container;

import java.util.Enumeration;

import jret.common.iterfaces.IProcessCallback;
import jret.common.object.Node;
import jret.common.object.TagCollections;

public class CopyTags implements IProcessCallback<Cluster>
{
    ClusterCollection _destinationCollection;
    ClusterCollection _originalCollection;
    
    CopyTags(
                ClusterCollection aDestinationCollection, 
                ClusterCollection aOriginalCollection)
    {
        _originalCollection = aOriginalCollection;   
    
        // _originalCollection is assigned before the tour because process reads it for every node.
        aDestinationCollection.tour(this);
    }
    
    public void process(Cluster aCluster)
    {
        Enumeration en = aCluster.elements();
        
        while( en.hasMoreElements() )
        {
            Node node =  (Node)en.nextElement();
            
            // The original collection must contain every destination node name; getNode returns
            // null otherwise and the next line fails.
            Node original_node = _originalCollection.getNode(node.getName());
            
            // Each node gets its own clone, so later tag changes do not spread between the two
            // collections.
            node.setTags((TagCollections)original_node.getTags().clone());
        }
    }
}
