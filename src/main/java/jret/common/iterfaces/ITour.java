/*
 * Visits each element of a container and hands every one to the given callback.
 */
package jret.common.iterfaces;

public interface ITour<T> {
	public void tour(IProcessCallback<T> aCallback);
}
