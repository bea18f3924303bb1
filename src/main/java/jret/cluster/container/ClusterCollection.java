/*
 * A collection of Clusters keyed by cluster name, with lookups by cluster or node name, a tree
 * view and RSF load and save. Clusters can come from another tool's objects through an
 * IDataTypeMapping, from an RSF file through ClusterCollectionLoader, or be added one at a time.
 * The collection is written back out through ClusterCollectionUnloaderToRSF. Adding a cluster
 * whose name is already present replaces the earlier one.
 */
package jret.cluster.container;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.InvalidNameException;

import jret.common.iterfaces.IDataTypeMapping;
import jret.common.iterfaces.IJRETContainer;
import jret.common.iterfaces.IProcessCallback;
import jret.common.iterfaces.ITour;
import jret.common.object.Node;
import jret.tree.container.NodeAlreadyExistException;
import jret.tree.container.Tree;
import jret.util.io.IllegalRSFFormatException;

import org.apache.log4j.Logger;

public class ClusterCollection extends Hashtable<String,Cluster> implements ITour<Cluster>, IJRETContainer
{
    static Logger logger = Logger.getLogger( ClusterCollection.class );
    public static final long serialVersionUID = 1L;

    public ClusterCollection()
    {
      super();
    }


	/**
	 * Each source object is mapped by aContext; clusters that map to the same name overwrite one
	 * another.
	 */
	public ClusterCollection(Collection aClusters,IDataTypeMapping aContext)
	{
		super();
		
		for(Object ob : aClusters)
		{
			Cluster cl = aContext.getJRETCluster(ob);
			this.add(cl);
		}
	}
	
	/**
	 * implements ITour<Cluster>
	 */
	public void tour(IProcessCallback<Cluster> aCallback)
	{
		Enumeration en = elements();
		while( en.hasMoreElements() )
		{
			aCallback.process( (Cluster) en.nextElement() );
		}
	}

	public void add(Cluster aCluster)
	{
		put(aCluster.getName(),aCluster);
	}

	public Cluster getCluster(String aName) throws ClusterNotFoundException
    {
	    if (containsKey(aName))
	    	return (Cluster) get(aName);
	    else
	    	throw new ClusterNotFoundException();
	    
    }

    public boolean isClusterExist(String aName)
    {
        return containsKey(aName);
    }
	
	/**
	 * Returns the node from the first cluster, in Hashtable enumeration order, that holds the
	 * name; if several clusters share the name, which one wins is not fixed. Returns null if no
	 * cluster has it.
	 */
	public Node getNode(String aName)
	{
		Enumeration en = elements();
		while( en.hasMoreElements() )
		{
			Cluster cluster = (Cluster)en.nextElement(); 
			if(cluster.containsNode(aName))
				return cluster.get(aName);
		}
		return null;
	}

    /**
     * Same search as getNode but returns the cluster that holds the node's name, or null.
     */
    public Cluster getClusterAtNode(Node aNode)
    {
        Enumeration en = elements();
        while( en.hasMoreElements() )
        {
            Cluster cluster = (Cluster)en.nextElement(); 
            if(cluster.containsNode(aNode.getName()))
                return cluster;
        }
        return null;
    }
	
	/**
	 * Builds a Tree in which each node is inserted under a node named after its cluster. Any
	 * failure to create or insert a node is turned into an InternalError, so callers receive no
	 * checked exception.
	 */
	public Tree getTree()
	{
		Tree tree = new Tree();
		
		Enumeration en = elements();
		
		while( en.hasMoreElements() )
		{
			Cluster cluster = (Cluster) en.nextElement();
			
            Enumeration en_node = cluster.elements();
            
            while( en_node.hasMoreElements() )
            {
                try
                {
                    tree.insert(new Node(cluster.getName()),(Node) en_node.nextElement());
                }
                catch( InvalidNameException ex )
                {
                    logger.error("BUG failed to create node",ex);
                    throw new InternalError(ex.getMessage());
                }
                catch( NodeAlreadyExistException ex )
                {
                	logger.error("BUG failed to insert node",ex);
                    throw new InternalError(ex.getMessage());
                }
            }
		}
		
		assert( tree != null );
		
		return tree;
	}

    /**
     * Load cluster collection from rsf file
     * 
     * @param aFileName Input rsf file
     * @return ClusterCollection loaded collection, or null if the file can not be loaded
     */
    public static ClusterCollection readClusterCollection(String aFileName) throws Exception
    {
        ClusterCollection collection = new ClusterCollection();
        logger.trace("Start Collection");
        
        try
        { new ClusterCollectionLoader(collection,aFileName); }
        catch(FileNotFoundException ex)
        {
            logger.error("Can not find input rsf file. File name is "+aFileName,ex);
            logger.trace("Leave readClusterCollection");
            return null;
        }
        catch(IOException ex)
        {
            logger.error("Can not read input rsf file. File name is "+aFileName,ex);
            logger.trace("Leave readClusterCollection");
            return null;
        }
        catch(IllegalRSFFormatException ex)
        {
            logger.error("Can not parse input rsf file. File name is "+aFileName,ex);
            logger.trace("Leave readClusterCollection");
            return null;
        }

        logger.trace("Collection is loaded succefuly");
        
        return collection;
    }
    
    /**
     * Write failures are logged and passed on to the caller.
     */
    public static void writeClusterCollection(ClusterCollection aCol, String aFileName)
        throws IOException
    {
        try
        {
            new ClusterCollectionUnloaderToRSF(aCol,aFileName);
        }
        catch(IOException ex)
        {
            logger.error("Can not write records into rsf file. File name is "+aFileName,ex);
            throw ex;
        }
    }
}
