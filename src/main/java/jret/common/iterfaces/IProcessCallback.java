/*
 * Callback that receives one item at a time from a tour, such as the clusters MinMQCalculator
 * scores.
 */
package jret.common.iterfaces;

public interface IProcessCallback<T> {
	public void process(T aItem);
}
