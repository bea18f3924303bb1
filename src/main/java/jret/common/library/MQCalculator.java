/*
 * Computes the smallest positive per-cluster ratio of internal members for a clustering of a
 * graph. It tours every cluster with a MinMQCalculator and returns that visitor's minimum.
 */
package jret.common.library;

import jret.cluster.container.ClusterCollection;
import jret.graph.container.Graph;

import org.apache.log4j.Logger;

public class MQCalculator {
	static Logger logger = Logger.getLogger(MQCalculator.class);

	Graph _graph;
	ClusterCollection _clusterCollection;
	
	public MQCalculator(Graph aGraph,ClusterCollection aClusterCollection){
		_graph=aGraph;
		_clusterCollection=aClusterCollection;
	}
	
	public double calculateMinMQ(){
		// A new visitor for each call keeps minimums and running totals from earlier calls out of
		// the result.
		MinMQCalculator mq=new MinMQCalculator(_graph,_clusterCollection);
		_clusterCollection.tour(mq);
		return mq.getResult();
	}
	
}
