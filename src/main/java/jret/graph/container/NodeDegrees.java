package jret.graph.container;

/**
 * In-degree and out-degree of one node. Ordered by out-degree, so a sorted list ends with the
 * highest out-degree.
 */
public class NodeDegrees implements Comparable<NodeDegrees>{
	private int _inDegree;
	private int _outDegree;

	public NodeDegrees(int aInDegree,int aOutDegree){
		_inDegree=aInDegree;
		_outDegree=aOutDegree;
	}
	public int getInDegree(){
		return _inDegree;
	}
	public int getOutDegree(){
		return _outDegree;
	}
	public void decreaseInDegree(){
		_inDegree--;
	}
	public void decreaseOutDegree(){
		_outDegree--;
	}
	public int compareTo(NodeDegrees aDegrees){
		return Integer.compare(_outDegree,aDegrees.getOutDegree());
	}
}
