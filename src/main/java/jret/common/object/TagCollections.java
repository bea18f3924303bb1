/*
 * Table of arbitrary tag values, keyed by string, that a Node carries.
 */
package jret.common.object;

import java.util.Hashtable;

public class TagCollections extends Hashtable<String,Object>{
	public static final long serialVersionUID = 1l;
}
