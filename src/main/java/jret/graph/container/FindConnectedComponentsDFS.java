/*
 * Runs JDSL's depth-first search over a whole graph and keeps one Node from each DFS tree.
 * startVisit records every vertex in visit order. After the search, that list is scanned and the
 * first vertex with a higher tree number than the last one taken becomes its tree's
 * representative.
 */
package jret.graph.container;

import java.util.ArrayList;

import jdsl.graph.algo.DFS;
import jdsl.graph.api.InspectableGraph;
import jdsl.graph.api.Vertex;

import jret.common.object.Node;

import org.apache.log4j.Logger;

class FindConnectedComponentsDFS extends DFS {
		
	static Logger logger = Logger.getLogger(FindConnectedComponentsDFS.class);
	private ArrayList<Node> _Node_connected_subgraph=new ArrayList<Node>();
	/**
	 * Starts below any tree number, so the first visited vertex is always taken.
	 */
	private int _last_inedx_of_connected_component=-1;
	private ArrayList<Vertex> _passed_Vertex=new ArrayList<Vertex>();
	
	public FindConnectedComponentsDFS(){
		super();
	}
	
	protected void startVisit(Vertex v ){
		_passed_Vertex.add(v);
		super.startVisit(v);
	}
	
	public void execute(InspectableGraph g) {
		super.execute(g);
		for(Vertex v:_passed_Vertex){
			// Example: tree numbers 0,0,1,1,2 in visit order give the first, third and fifth
			// vertices.
			if(this.treeNumber(v).intValue()>_last_inedx_of_connected_component){
				_Node_connected_subgraph.add((Node)v.element());
				_last_inedx_of_connected_component= treeNumber(v);
			}
		}
		// The collected lists are not cleared, so Graph creates a new instance for each search.
		cleanup(); // Needs to reset the class
	}
	ArrayList<Node> getNodeFromEachConnectedSugraph(){
		return _Node_connected_subgraph;
	}
	
	}
