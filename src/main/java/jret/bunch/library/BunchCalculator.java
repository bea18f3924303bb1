/*
 * Runs Bunch clustering on a graph and collects one result per clustering level. Calculator writes
 * the graph to a temporary MDG file, configures a BunchAPI run on it and runs it. It then writes
 * each level's partitioned clusters to its own temporary RSF file. Each level becomes a
 * BunchResult holding its MQ value, level index, cluster count and file name.
 */
package jret.bunch.library;

import bunch.api.BunchAPI;
import bunch.api.BunchGraph;
import bunch.api.BunchProperties;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import jret.cluster.container.ClusterCollection;
import jret.common.library.TempFileManager;
import jret.graph.container.Graph;
import jret.graph.container.GraphUnloaderToBunchMDG;

import org.apache.log4j.Logger;

public class BunchCalculator 
{
    static Logger logger = Logger.getLogger( BunchCalculator.class );
    
    /**
     * Time limit in milliseconds: the seconds constructor multiplies by 1000, so the default
     * 360000.0 equals 360 seconds. A value of zero or less sends no limit to Bunch.
     */
    private final double _MAX_RUNNING_TIME;
    
    public BunchCalculator()
    {
        super(); 
        _MAX_RUNNING_TIME = 360000.0;
    }
    
    /**
     * 
     * @param aMaxRunningTime Timeout in seconds
     */            
    public BunchCalculator(double aMaxRunningTime)
    {
        super();  
        // Converts seconds to milliseconds, e.g. 90 becomes 90000.0.
        _MAX_RUNNING_TIME = 1000.*aMaxRunningTime;
    }
    
    public ArrayList<BunchResult> Calculator(Graph aInputMDG) 
                                            throws 
                                                IOException,
                                                FileNotFoundException,
                                                IllegalBunchFormatException
    {
        String bunch_input_file = 
            TempFileManager.createTempFile("input.bunch",".mdg").getAbsolutePath();
        
        // The constructor writes the MDG file, so it has to finish before bunch.run reads
        // MDGInputFile.
        new GraphUnloaderToBunchMDG(aInputMDG,bunch_input_file);
        
        BunchAPI bunch = new BunchAPI();

        BunchProperties bp = new BunchProperties();
        bp.setProperty("MDGInputFile",bunch_input_file );
        // The clusters are taken from the API after the run and written as RSF by this method.
        bp.setProperty("OutputFormat", "NullOutputFormat");

        // The cast to int drops any fractional milliseconds; values above Integer.MAX_VALUE would
        // not fit.
        if (_MAX_RUNNING_TIME > 0)
            bp.setProperty("TimoutTime", Integer.toString((int)_MAX_RUNNING_TIME));// maximum running time 
        
        // The callback only forwards Bunch statistics and logs each call.
        bp.put("CallbackObjectReference", new BunchCallback());
        
        bunch.setProperties(bp);

        logger.info("Running Bunch Calculator ... input file name is " + bunch_input_file );
        
		bunch.run();

        logger.info("Bunch Calculator Completed...");

        Hashtable bunchCalculatedResults = bunch.getResults();

		// Holds one Hashtable per level; index i is also passed to getPartitionedGraph, so the two
		// must describe the same level.
		Hashtable[] resultLevels = (Hashtable[]) bunchCalculatedResults.get ("ResultClusterObjects");
			
        ArrayList<BunchResult> bunchJERTResults = new ArrayList<BunchResult>();
        
		for ( int i = 0; i < resultLevels.length; i++ )
		{
		    BunchGraph bg = bunch.getPartitionedGraph(i);
		    
		    ClusterCollection col = new ClusterCollection(bg.getClusters(),new BunchContext());
		    
            // One file per level, e.g. level 0 uses the prefix "output.bunch.0.".
            String fileName = 
                TempFileManager.createTempFile("output.bunch." + i + ".", ".rsf").getAbsolutePath();
            
            logger.info("File name is "+ fileName +" of the output bunch decomposition, which is coresponded to level "+i);
            
		    
		    ClusterCollection.writeClusterCollection(col,fileName);
            
		    Hashtable lvlResults = resultLevels[ i ];
			// Bunch returns MQValue and BestPartitionClusters as strings; a non-numeric value
			// throws NumberFormatException and stops the whole loop.
			Double mq = new Double((String)lvlResults.get("MQValue"));

			Integer clusterNumbers = 
			    new Integer((String)lvlResults.get("BestPartitionClusters"));
			
			bunchJERTResults.add(new BunchResult(mq.doubleValue(),i,clusterNumbers.intValue(),fileName));
		}
		return bunchJERTResults;
    }
}
