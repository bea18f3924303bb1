/*
 * Sorts an ArrayList in place by the natural order of its elements.
 */
package jret.common.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sorts {
	public static void sortArray(ArrayList<? extends Object>aArrayList){
		List list = Collections.synchronizedList(aArrayList);
		// Sorting through the synchronized view reorders the caller's list itself; the elements
		// must be mutually Comparable.
		Collections.sort(list);
		aArrayList=(ArrayList<? extends Object>)new ArrayList<Object>(list);
	}
}
