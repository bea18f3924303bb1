// Stand-in for the Bunch clustering API (bunch.api.BunchAPI), written for jret. It clusters the
// MDG file for real, by raising TurboMQ with a deterministic hill climb: MQ is the sum over the
// clusters k of CF_k = 2 mu_k / (2 mu_k + the weight of the edges between k and the other
// clusters), or 0 when mu_k, the weight of the edges inside k, is 0.
// Level 0 starts with every node alone; level i+1 climbs again with the clusters of level i as its
// nodes, and is kept only when it has fewer clusters. Every level is a partition of the MDG's nodes.
// A BunchAPITestCallback put into the properties under "CallbackObjectReference" gets stats() once
// for each level kept, with that level's MQValue and BestPartitionClusters; without one none is called.
package bunch.api;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

public class BunchAPI {

	private BunchProperties _properties = new BunchProperties();
	/** Node names in the order the MDG file first names them. */
	private ArrayList<String> _names = new ArrayList<String>();
	/** For each level, the cluster of every node. */
	private ArrayList<int[]> _levels = new ArrayList<int[]>();
	private Hashtable<String, Object> _results = new Hashtable<String, Object>();

	public void setProperties(BunchProperties aProperties) {
		_properties = aProperties;
	}

	public void run() throws IOException {
		long deadline = Long.MAX_VALUE;
		if (_properties.getProperty("TimoutTime") != null) {
			deadline = System.currentTimeMillis() + Long.parseLong(_properties.getProperty("TimoutTime"));
		}
		// Each MDG line is "from to" or "from to weight"; the weight is 1 when absent.
		LinkedHashMap<String, Integer> index = new LinkedHashMap<String, Integer>();
		ArrayList<int[]> ends = new ArrayList<int[]>();
		ArrayList<Double> weights = new ArrayList<Double>();
		BufferedReader reader = new BufferedReader(new FileReader(_properties.getProperty("MDGInputFile")));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			StringTokenizer st = new StringTokenizer(line);
			if (st.countTokens() < 2) {
				continue;
			}
			int[] edge = new int[2];
			for (int i = 0; i < 2; i++) {
				String name = st.nextToken();
				if (!index.containsKey(name)) {
					index.put(name, index.size());
				}
				edge[i] = index.get(name);
			}
			ends.add(edge);
			weights.add(st.hasMoreTokens() ? Double.parseDouble(st.nextToken()) : 1.0);
		}
		reader.close();
		_names = new ArrayList<String>(index.keySet());

		_levels = new ArrayList<int[]>();
		_levels.add(climb(_names.size(), ends, weights, deadline));
		while (count(last()) > 1) {
			ArrayList<int[]> clusterEnds = new ArrayList<int[]>();
			for (int[] edge : ends) {
				clusterEnds.add(new int[] { last()[edge[0]], last()[edge[1]] });
			}
			int[] up = climb(count(last()), clusterEnds, weights, deadline);
			if (count(up) >= count(last())) {
				break;
			}
			int[] level = new int[_names.size()];
			for (int v = 0; v < level.length; v++) {
				level[v] = up[last()[v]];
			}
			_levels.add(level);
		}

		BunchAPITestCallback callback = (BunchAPITestCallback) _properties.get("CallbackObjectReference");
		Hashtable[] levelResults = new Hashtable[_levels.size()];
		for (int i = 0; i < levelResults.length; i++) {
			levelResults[i] = new Hashtable<String, String>();
			levelResults[i].put("MQValue", Double.toString(mq(_levels.get(i), ends, weights)));
			levelResults[i].put("BestPartitionClusters", Integer.toString(count(_levels.get(i))));
			if (callback != null) {
				callback.stats(levelResults[i]);
			}
		}
		_results = new Hashtable<String, Object>();
		_results.put("ResultClusterObjects", levelResults);
	}

	public Hashtable getResults() {
		return _results;
	}

	public BunchGraph getPartitionedGraph(int aLevel) {
		int[] level = _levels.get(aLevel);
		BunchGraph graph = new BunchGraph();
		ArrayList<BunchCluster> clusters = new ArrayList<BunchCluster>();
		for (int k = 0; k < count(level); k++) {
			clusters.add(new BunchCluster("level" + aLevel + "_cluster" + k));
		}
		for (int v = 0; v < level.length; v++) {
			clusters.get(level[v]).getClusterNodes().add(new BunchNode(_names.get(v)));
		}
		graph.getClusters().addAll(clusters);
		return graph;
	}

	private int[] last() {
		return _levels.get(_levels.size() - 1);
	}

	/** Clusters are numbered densely from 0, so their number is one above the highest. */
	private static int count(int[] aLevel) {
		int count = 0;
		for (int k : aLevel) {
			count = Math.max(count, k + 1);
		}
		return count;
	}

	private static double cf(double aMu, double aExternal) {
		return aMu == 0 ? 0 : 2 * aMu / (2 * aMu + aExternal);
	}

	private static double mq(int[] aCluster, ArrayList<int[]> aEnds, ArrayList<Double> aWeights) {
		int n = count(aCluster);
		double[] mu = new double[n];
		double[] external = new double[n];
		for (int e = 0; e < aEnds.size(); e++) {
			int from = aCluster[aEnds.get(e)[0]];
			int to = aCluster[aEnds.get(e)[1]];
			if (from == to) {
				mu[from] += aWeights.get(e);
			} else {
				external[from] += aWeights.get(e);
				external[to] += aWeights.get(e);
			}
		}
		double mq = 0;
		for (int k = 0; k < n; k++) {
			mq += cf(mu[k], external[k]);
		}
		return mq;
	}

	/**
	 * Starts with every node alone, and while time is left makes the move of one node to another
	 * cluster, or to a new one, that raises MQ most. Returns each node's cluster, numbered densely
	 * in the order of the nodes.
	 */
	private static int[] climb(int aNodes, ArrayList<int[]> aEnds, ArrayList<Double> aWeights, long aDeadline) {
		int[] cluster = new int[aNodes];
		int[] size = new int[aNodes];
		double[] self = new double[aNodes];
		double[] degree = new double[aNodes];
		double[] mu = new double[aNodes];
		double[] external = new double[aNodes];
		ArrayList<ArrayList<Integer>> incident = new ArrayList<ArrayList<Integer>>();
		for (int v = 0; v < aNodes; v++) {
			cluster[v] = v;
			size[v] = 1;
			incident.add(new ArrayList<Integer>());
		}
		for (int e = 0; e < aEnds.size(); e++) {
			int from = aEnds.get(e)[0];
			int to = aEnds.get(e)[1];
			if (from == to) {
				self[from] += aWeights.get(e);
			} else {
				incident.get(from).add(e);
				incident.get(to).add(e);
				degree[from] += aWeights.get(e);
				degree[to] += aWeights.get(e);
			}
		}
		for (int v = 0; v < aNodes; v++) {
			mu[v] = self[v];
			external[v] = degree[v];
		}
		while (System.currentTimeMillis() < aDeadline) {
			double bestGain = 1e-9;
			int bestNode = -1;
			int bestTarget = -1;
			int empty = -1;
			for (int k = 0; k < aNodes && empty < 0; k++) {
				if (size[k] == 0) {
					empty = k;
				}
			}
			for (int v = 0; v < aNodes; v++) {
				double[] toCluster = weightsToClusters(v, cluster, incident.get(v), aEnds, aWeights);
				int from = cluster[v];
				double leave = cf(mu[from] - toCluster[from] - self[v], external[from] - degree[v] + 2 * toCluster[from])
						- cf(mu[from], external[from]);
				for (int to = 0; to < aNodes; to++) {
					if (to == from || (size[to] == 0 && (to != empty || size[from] == 1))) {
						continue;
					}
					double gain = leave + cf(mu[to] + toCluster[to] + self[v], external[to] + degree[v] - 2 * toCluster[to])
							- cf(mu[to], external[to]);
					if (gain > bestGain) {
						bestGain = gain;
						bestNode = v;
						bestTarget = to;
					}
				}
			}
			if (bestNode < 0) {
				break;
			}
			double[] toCluster = weightsToClusters(bestNode, cluster, incident.get(bestNode), aEnds, aWeights);
			int from = cluster[bestNode];
			mu[from] -= toCluster[from] + self[bestNode];
			external[from] += 2 * toCluster[from] - degree[bestNode];
			mu[bestTarget] += toCluster[bestTarget] + self[bestNode];
			external[bestTarget] += degree[bestNode] - 2 * toCluster[bestTarget];
			size[from]--;
			size[bestTarget]++;
			cluster[bestNode] = bestTarget;
		}
		int[] dense = new int[aNodes];
		int[] number = new int[aNodes];
		Arrays.fill(number, -1);
		int next = 0;
		for (int v = 0; v < aNodes; v++) {
			if (number[cluster[v]] < 0) {
				number[cluster[v]] = next++;
			}
			dense[v] = number[cluster[v]];
		}
		return dense;
	}

	/** The weight of the edges between aNode and each cluster, aNode itself left out. */
	private static double[] weightsToClusters(int aNode, int[] aCluster, ArrayList<Integer> aIncident,
			ArrayList<int[]> aEnds, ArrayList<Double> aWeights) {
		double[] toCluster = new double[aCluster.length];
		for (int e : aIncident) {
			int other = aEnds.get(e)[0] == aNode ? aEnds.get(e)[1] : aEnds.get(e)[0];
			toCluster[aCluster[other]] += aWeights.get(e);
		}
		return toCluster;
	}
}
