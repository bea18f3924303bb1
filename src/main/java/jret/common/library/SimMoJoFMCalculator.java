/*
 * Compares two flat decomposition files with MoJoFM in both directions and returns the lower
 * score.
 */
package jret.common.library;

import java.io.IOException;

import mojo.MoJoCalculator;

import org.apache.log4j.Logger;

public class SimMoJoFMCalculator{

	static Logger logger = Logger.getLogger(SimMoJoFMCalculator.class);
	
	public static double calculateMoJoForSubtree(String aFirstFlatDecomposition,String aSecondFlatDecomposition) throws IOException{
		MoJoCalculator mjc1=new MoJoCalculator(aFirstFlatDecomposition,aSecondFlatDecomposition,null);
		MoJoCalculator mjc2=new MoJoCalculator(aSecondFlatDecomposition,aFirstFlatDecomposition,null);
		
		// Each decomposition serves once as the first argument, and the minimum of the two results
		// is returned.
		return Math.min(mjc1.mojofm(), mjc2.mojofm());
	}
}
