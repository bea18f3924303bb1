// Stand-in for JDSL, written for jret: iterates over a snapshot of a collection, so the collection
// may change while it is walked.
package jdsl.core.ref;

import java.util.Collection;

import jdsl.core.api.Position;
import jdsl.core.api.PositionIterator;

public class ArrayIterator implements PositionIterator {
	private final Object[] _items;
	private int _next = 0;

	public ArrayIterator(Collection<?> aItems) {
		_items = aItems.toArray();
	}

	public boolean hasNext() {
		return _next < _items.length;
	}

	public Object nextObject() {
		return _items[_next++];
	}

	public Position nextPosition() {
		return (Position) nextObject();
	}
}
