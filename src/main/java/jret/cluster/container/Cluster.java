/*
 * A named cluster of Nodes, stored as a Hashtable keyed by node name. Adding a node whose name is
 * already present replaces the earlier node. The constructors build a cluster from a list, merge
 * all clusters of a collection into one, or create numbered placeholder entities.
 */
package jret.cluster.container;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.InvalidNameException;

import jret.common.iterfaces.IJRETContainer;
import jret.common.object.Node;

public class Cluster extends Hashtable<String,Node> implements ICluster , IJRETContainer
{
	private String _name = null;
    public static final long serialVersionUID = 1L;

	public Cluster(String aName)
	{
		super();
		_name = aName;
	}
	
	/**
	 * Node names must be distinct to keep every node; later duplicates overwrite earlier ones.
	 */
	public Cluster( ArrayList<Node> ANodeList, String aName)
	{
		super();
		Iterator it = ANodeList.iterator();
		while (it.hasNext())
		{
			Node n = (Node)it.next();
			super.put(n.getName(), n);
		}
		_name = aName;
	}
	
	/**
	 * Merges every node of every cluster into one, keeping the first node seen for each name. The
	 * name ends up as that of the last cluster enumerated. For an empty collection the name stays
	 * null.
	 */
	public Cluster( ClusterCollection aCollection )
	{
		super();

		Enumeration en = aCollection.elements();
		while (en.hasMoreElements())
		{
			Cluster c = (Cluster)en.nextElement();
			Enumeration en_cluster = c.elements();
			while( en_cluster.hasMoreElements() )
			{
				Node n = (Node)en_cluster.nextElement();
				if(!this.isExist(n))
					add(n);
			}
			_name = c.getName();
		}
	}

	/**
	 * Creates nodes Entity0 to Entity(aSize-1) in a cluster named "entities". Zero or a negative
	 * size gives an empty cluster, and names that Node rejects are skipped.
	 */
	public Cluster(int aSize)
	{
		super();
		_name = "entities";
		for(int i=0;i<aSize;i++)
			try
			{
				add(new Node("Entity"+i));
			}
			catch(InvalidNameException ex)
			{ }
	}
	
	// implements ICluster
	public String getName()
	{
		// The assert only runs when Java assertions are enabled; otherwise null can be returned.
		assert( _name != null );
		return _name;
	}
	
	public void add( Node aNode )
	{
		super.put(aNode.getName(), aNode);
	}
	
	boolean containsNode(String aName)
	{
		return containsKey(aName);
	}

	public void setName(String aName) 
	{
		_name = aName;
	}
	
	public ArrayList<Node> toArrayList()
	{
		ArrayList<Node> nodes = new ArrayList<Node>();
		Enumeration en = elements();
		while( en.hasMoreElements() )
		{
			Node node = (Node) en.nextElement();
			nodes.add(node);
		}
		return nodes;
	}
	 
    public boolean isExist(Node aNode)
    {
        return containsKey(aNode.getName());
    }

}
