// Stand-in for JDSL (jdsl.core.api.ObjectIterator), written for jret.
package jdsl.core.api;

public interface ObjectIterator {
	boolean hasNext();

	Object nextObject();
}
