package jret.graph.container;

import java.io.IOException;

import jret.util.io.BunchMDGWriter;
import jret.util.io.RSFRelation;
import jret.util.io.Unloader;

import org.apache.log4j.Logger;

/**
 * Writes every edge of a graph as one "source destination" line of a Bunch MDG file. All the work
 * happens in the constructor.
 */
public class GraphUnloaderToBunchMDG extends Unloader<Graph,Edge,BunchMDGWriter>{

	static Logger logger = Logger.getLogger(GraphUnloaderToBunchMDG.class);

	public GraphUnloaderToBunchMDG(Graph aGraph,String aFileName) throws IOException{
		this(aGraph,new BunchMDGWriter(aFileName));
	}

	/**
	 * Writes the graph and closes the file, even when the writing fails.
	 */
	private GraphUnloaderToBunchMDG(Graph aGraph,BunchMDGWriter aWriter) throws IOException{
		super(aGraph,aWriter);
		try{
			unload();
		}finally{
			aWriter.close();
		}
	}

	public void process(Edge aEdge){
		storeRelation(new RSFRelation(DEFAULT_RELATION,aEdge.getNodeSource().getName(),aEdge.getNodeDestination().getName()));
	}
}
