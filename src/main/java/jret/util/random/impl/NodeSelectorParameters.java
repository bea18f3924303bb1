/*
 * A Hashtable of selector inputs keyed by the PARAMETERS names as strings, so set, get and
 * contains with an enum key all go through aKey.toString().
 */
package jret.util.random.impl;

import java.util.Hashtable;

public class NodeSelectorParameters extends Hashtable<String, Object> {

  public static final long serialVersionUID = 4L;

  public static enum PARAMETERS {
    GRAPH, SOURCE_NODE;
  }

  public NodeSelectorParameters() {
    super();
  }

  public void set(PARAMETERS aKey, Object aObject) {
    put(aKey.toString(), aObject);
  }

  public Object get(PARAMETERS aKey) {
    return get(aKey.toString());
  }

  public boolean contains(PARAMETERS aKey) {
    return containsKey(aKey.toString());
  }
}
