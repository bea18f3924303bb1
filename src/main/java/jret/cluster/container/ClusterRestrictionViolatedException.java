/*
 * Checked error that signals that a cluster restriction refused to add a node, optionally with a
 * message explaining why.
 */
package jret.cluster.container;

public class ClusterRestrictionViolatedException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ClusterRestrictionViolatedException()
    {
        super();
    }
    
    public ClusterRestrictionViolatedException(String aMessage)
    {
        super(aMessage);
    }
}
