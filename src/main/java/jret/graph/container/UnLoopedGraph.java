package jret.graph.container;

import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * Wraps another modifier and refuses every edge that closes a directed cycle.
 */
public class UnLoopedGraph implements IGraphModifiers{

	static Logger logger = Logger.getLogger(UnLoopedGraph.class);

	private IGraphModifiers _modifier;

	public UnLoopedGraph(IGraphModifiers aModifier){
		_modifier=aModifier;
	}
	/**
	 * A new cycle must run through the new edge, so it is found from the edge's destination.
	 */
	public void addEdge(Edge edge)throws NodeNotFoundException,RestrictionVoilationException{
		_modifier.addEdge(edge);
		if(getGraph().hasCycle(edge.getNodeDestination())){
			try{
				_modifier.removeEdge(edge);
			}catch(EdgeNotFoundException ex){
				logger.error("BUG added edge is not found "+edge,ex);
				throw new InternalError("BUG added edge is not found "+edge);
			}
			throw new CycleViolatedException("Edge closes a cycle "+edge);
		}
	}
	public void addNode(Node aNode)throws DuplicateNodeException,RestrictionVoilationException{
		_modifier.addNode(aNode);
	}
	public void removeEdge(Edge aEdge)throws EdgeNotFoundException,RestrictionVoilationException{
		_modifier.removeEdge(aEdge);
	}
	public Graph getGraph(){
		return _modifier.getGraph();
	}
}
