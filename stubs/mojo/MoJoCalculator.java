// Stand-in for the MoJo tool (mojo.MoJoCalculator), written for jret from the definitions of MoJo
// and MoJoFM. Both files hold flat decompositions in RSF, one "contain cluster object" line each;
// only the objects present in both files count.
package mojo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class MoJoCalculator {

	private String _sourceFile;
	private String _targetFile;

	/** aRelFile is not used. */
	public MoJoCalculator(String aSourceFile, String aTargetFile, String aRelFile) {
		_sourceFile = aSourceFile;
		_targetFile = aTargetFile;
	}

	/**
	 * The least number of Move and Join operations that turn the source A into the target B: the
	 * sum over A's clusters of |A_i| - t_i, where t_i is A_i's largest overlap with one of B's
	 * clusters, plus l - G, where l is the number of A's clusters and G the size of a maximum
	 * matching between A's and B's clusters over the pairs whose overlap is t_i.
	 */
	public long mojo() throws IOException {
		LinkedHashMap<String, LinkedHashMap<String, Integer>> overlaps = new LinkedHashMap<String, LinkedHashMap<String, Integer>>();
		LinkedHashMap<String, String> target = readContainment(_targetFile);
		for (Map.Entry<String, String> entry : readContainment(_sourceFile).entrySet()) {
			if (target.containsKey(entry.getKey())) {
				overlaps.putIfAbsent(entry.getValue(), new LinkedHashMap<String, Integer>());
				overlaps.get(entry.getValue()).merge(target.get(entry.getKey()), 1, Integer::sum);
			}
		}
		long moves = 0;
		ArrayList<String> targetClusters = new ArrayList<String>();
		ArrayList<ArrayList<Integer>> pairs = new ArrayList<ArrayList<Integer>>();
		for (LinkedHashMap<String, Integer> overlap : overlaps.values()) {
			int size = 0;
			int largest = 0;
			for (int common : overlap.values()) {
				size += common;
				largest = Math.max(largest, common);
			}
			moves += size - largest;
			ArrayList<Integer> best = new ArrayList<Integer>();
			for (String cluster : overlap.keySet()) {
				if (overlap.get(cluster) == largest) {
					if (!targetClusters.contains(cluster)) {
						targetClusters.add(cluster);
					}
					best.add(targetClusters.indexOf(cluster));
				}
			}
			pairs.add(best);
		}
		int[] matchOfTarget = new int[targetClusters.size()];
		Arrays.fill(matchOfTarget, -1);
		int matched = 0;
		for (int i = 0; i < pairs.size(); i++) {
			if (augment(i, pairs, matchOfTarget, new boolean[targetClusters.size()])) {
				matched++;
			}
		}
		return moves + pairs.size() - matched;
	}

	/**
	 * (1 - mojo() / maxMojo) * 100, where maxMojo = n - min over r = 0..m of (r + b_(r+1)), n is the
	 * number of objects and b_1 >= ... >= b_m are the sizes of B's m clusters, b_(m+1) = 0. It is
	 * 100 when maxMojo is 0.
	 */
	public double mojofm() throws IOException {
		LinkedHashMap<String, String> source = readContainment(_sourceFile);
		LinkedHashMap<String, Integer> sizes = new LinkedHashMap<String, Integer>();
		int objects = 0;
		for (Map.Entry<String, String> entry : readContainment(_targetFile).entrySet()) {
			if (source.containsKey(entry.getKey())) {
				objects++;
				sizes.merge(entry.getValue(), 1, Integer::sum);
			}
		}
		ArrayList<Integer> b = new ArrayList<Integer>(sizes.values());
		Collections.sort(b, Collections.reverseOrder());
		int least = Integer.MAX_VALUE;
		for (int r = 0; r <= b.size(); r++) {
			least = Math.min(least, r + (r < b.size() ? b.get(r) : 0));
		}
		int maxMojo = objects - least;
		return maxMojo == 0 ? 100 : (1 - (double) mojo() / maxMojo) * 100;
	}

	/** Kuhn's augmenting path from source cluster aSource. */
	private static boolean augment(int aSource, ArrayList<ArrayList<Integer>> aPairs, int[] aMatchOfTarget, boolean[] aSeen) {
		for (int target : aPairs.get(aSource)) {
			if (!aSeen[target]) {
				aSeen[target] = true;
				if (aMatchOfTarget[target] < 0 || augment(aMatchOfTarget[target], aPairs, aMatchOfTarget, aSeen)) {
					aMatchOfTarget[target] = aSource;
					return true;
				}
			}
		}
		return false;
	}

	/** Maps the right-hand name of every RSF line to its left-hand name. */
	public static LinkedHashMap<String, String> readContainment(String aFileName) throws IOException {
		LinkedHashMap<String, String> parents = new LinkedHashMap<String, String>();
		BufferedReader reader = new BufferedReader(new FileReader(aFileName));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			StringTokenizer st = new StringTokenizer(line);
			if (st.countTokens() >= 3) {
				st.nextToken();
				String parent = st.nextToken();
				parents.put(st.nextToken(), parent);
			}
		}
		reader.close();
		return parents;
	}
}
