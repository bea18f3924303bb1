/*
 * Scores clusters one at a time as a tour callback. A member is internal when all of its graph
 * neighbours lie in the same cluster, and external when at least one lies outside. Each cluster's
 * factor is internal/(internal+external), and the smallest positive factor over all visited
 * clusters is kept. Running totals of both counts are kept across calls but are only logged.
 */
package jret.common.library;

import java.util.ArrayList;

import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;
import jret.common.iterfaces.IProcessCallback;
import jret.common.object.Node;
import jret.graph.container.Graph;
import jret.graph.container.NodeNotFoundException;

import org.apache.log4j.Logger;

class MinMQCalculator implements IProcessCallback<Cluster>{

	Graph _graph;
	ClusterCollection _clusterCollection;
	/**
	 * Stays at Double.MAX_VALUE when no cluster yields a positive factor, for example when every
	 * cluster has zero internal members.
	 */
	double _minimum_CF=Double.MAX_VALUE;
	int _internalNodes=0;
	int _externalNodes=0;

	static Logger logger = Logger.getLogger(MinMQCalculator.class);
	
	MinMQCalculator(Graph aGraph,ClusterCollection aClusterCollection){
		_graph=aGraph;
		_clusterCollection=aClusterCollection;
	}
	public void process(Cluster aCluster){
			double cf=0;
			int intenalNodes=0;
			int extrenalNodes=0;
			for(Node node:aCluster.toArrayList()){
				try {
					// Members whose names end in .h are skipped and are counted neither internal
					// nor external.
					if(node.getName().endsWith(".h"))continue;
					// Resolves the member by name to the graph's own Node instance, because
					// neighbour lookups only accept instances that were added to the graph.
					Node graph_node=_graph.getNode(node);
					ArrayList<Node> neighbours=_graph.getConnectedNodeTo(graph_node);
					boolean isInternal=true;
					for(Node neighbour:neighbours){
						if(!aCluster.isExist(neighbour)){
							isInternal=false;
							extrenalNodes++;
							// One outside neighbour is enough to make the member external, so the
							// scan stops at the first one.
							break;
						}
					}
					if(isInternal)intenalNodes++;
				} catch (NodeNotFoundException ex) {
					logger.error("Cluster ["+aCluster.getName()+"] has a member ["+node+"] that does not exist in dependecy graph ");
					// A member that is missing from the graph stops the whole computation instead
					// of being skipped.
					throw new InternalError("Cluster ["+aCluster.getName()+"] has a member ["+node+"] that does not exist in dependecy graph ");
				}
			}
			logger.info("Cluster [ "+aCluster.getName()+" ] has "+ intenalNodes +" internal  and "+extrenalNodes+"extrenal nodes . Size of the cluster is "+ aCluster.size());
			_externalNodes=_externalNodes+extrenalNodes;
			_internalNodes=_internalNodes+intenalNodes;
			logger.info("Total external node "+_externalNodes+" internal nodes "+_internalNodes);
			if(0 == intenalNodes)
			{
				cf=0;
			}else{
				// Example: 3 internal and 1 external member give 3/4 = 0.75; the 1.0 factor forces
				// floating-point division.
				cf=(1.0* intenalNodes) / (intenalNodes+extrenalNodes);
			}
			// Zero factors are ignored, so a cluster with no internal members cannot lower the
			// minimum.
			if(_minimum_CF>cf && cf > 0)_minimum_CF=cf;
	}
	double getResult(){
		return _minimum_CF;
	}
}
