// Stand-in for JDSL (jdsl.core.api.Position), written for jret: a place in a container holding one element.
package jdsl.core.api;

public interface Position {
	Object element();
}
