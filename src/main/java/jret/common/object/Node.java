/*
 * Named element of a tree or graph, with a mutable table of tags keyed by string. The empty name
 * marks the dummy node that the no-argument constructor builds, and the String constructor rejects
 * that name.
 */
package jret.common.object;

import javax.naming.InvalidNameException;

import org.apache.log4j.Logger;

public class Node implements Cloneable{
	
	static Logger logger = Logger.getLogger(Node.class);
	
	private String _name=null;
	private TagCollections _tag=new TagCollections();
	/**
	 * Reserved name of the dummy node; passing it to the String constructor throws
	 * InvalidNameException.
	 */
	final private String DUMMY_NODE="";

	public Node(){
		logger.trace("Enter in default constructer");
		_name=DUMMY_NODE;
		logger.trace("Leave default constructer");
	}
	public Node(String aName) throws InvalidNameException{
		logger.trace("Enter in constructer: aName "+aName);
		if(DUMMY_NODE.equals(aName)){
			logger.trace("Invalid aName");
			throw new InvalidNameException();
		}
		_name=aName;
		logger.trace("Leave constructer");
	}
	/**
	 * Copies only the name, so the new node starts with its own empty tag table.
	 */
	public Node(Node aNode){
		logger.trace("Enter in constructer: aNode "+aNode);
		_name=aNode.getName();
		logger.trace("Leave constructer");
	}
	public String getName(){
		return _name;
	}
	public String toString(){
		return _name;
	}
	/**
	 * Overloads equals(Object) rather than overriding it, and hashCode is left alone, so hash
	 * tables still compare nodes by identity; only direct calls with a Node argument compare
	 * names.
	 */
	public boolean equals(Node node){
		return _name.equals(node.getName());
	}
	/**
	 * Shallow copy, so the clone shares this node's tag table with the original.
	 */
	public Object clone(){
		try{
			Node obj=(Node)super.clone();
			return obj;
		}catch(CloneNotSupportedException e){
			throw new InternalError(e.toString());
		}
	}
	public Object getTag(String aKey){
		return _tag.get(aKey);
	}
	public void setTag(String aKey,Object aObj){
		_tag.put(aKey, aObj);
	}
	public TagCollections getTags(){
		return _tag;
	}
	public void setTags(TagCollections aCollections){
		_tag=aCollections;
	}
	public boolean isTagExist(String aKey){
		return _tag.containsKey(aKey);
	}
}
