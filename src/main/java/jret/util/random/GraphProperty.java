package jret.util.random;

/**
 * Global graph properties
 * 
 *
 */
public enum GraphProperty {
	/// Uncylce graph
	UNCYCLE_GRAPH,
	/// directed graph
	DIRECTED,
	/// undirected graph 
	UNDIRECTED
}
