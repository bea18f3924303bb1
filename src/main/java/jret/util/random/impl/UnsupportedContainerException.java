/*
 * Checked exception thrown when a graph generator receives a container type it cannot build from.
 */
package jret.util.random.impl;

public class UnsupportedContainerException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedContainerException() {
		super();
	}
	public UnsupportedContainerException(String message) {
		super(message);
	}

}
