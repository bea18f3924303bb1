package jret.common.library;

import cern.jet.random.engine.MersenneTwister;
import cern.jet.random.engine.RandomEngine;

import java.util.ArrayList;
import java.util.Date;

/**
 * Power-law random numbers with exponent alpha above a cut point.
 */
public class PowerLawDistribution {

	private double _alpha;
	private double _cutPoint;
	/**
	 * Seeded from the clock, so sequences differ between runs and cannot be replayed.
	 */
	private RandomEngine _generator=new MersenneTwister(new Date());
	
	public PowerLawDistribution(double aAlpha,double aCutPoint){
		_alpha=aAlpha;
		_cutPoint=aCutPoint;
	}
	public PowerLawDistribution(double aAlpha){
		_alpha=aAlpha;
		// The single-argument form uses a cut point of 1.
		_cutPoint=1;
	}

	/**
	 * Inverse of the power-law distribution function: cut * u^(-1/(alpha-1)) is at or above the cut
	 * point for alpha above 1. Colt 1.2.0's Distributions.nextPowLaw draws below the cut point.
	 */
	public double nextDouble(){
		return _cutPoint*Math.pow(_generator.raw(), -1.0/(_alpha-1.0));
	}
	public int nextInt(){
		return nextInt(Integer.MAX_VALUE);
	} 
	public int nextInt(int aMaxNumber){
		// The double is truncated toward zero and capped at aMaxNumber; for example, 7.9 with a
		// cap of 5 gives 5.
		int number=(int)nextDouble();
		if(number>aMaxNumber)return aMaxNumber;
		return number;
	}
	public ArrayList<Integer> nextArrayOfInt(int n){
		return nextArrayOfInt(n,Integer.MAX_VALUE);
	}

	/**
	 * Returns n capped draws; n of zero or less gives an empty list.
	 */
	public ArrayList<Integer> nextArrayOfInt(int n,int  aMaxNumber){
		ArrayList<Integer> numbers=new ArrayList<Integer>();
		
		for(int i=0;i< n;i++){
			numbers.add(new Integer(nextInt(aMaxNumber)));
		}
		
		return numbers;
	}
}
