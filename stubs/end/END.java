// Stand-in for the END tool (end.END), written for jret: compares two nested decompositions level
// by level. Each file holds "contain parent child" RSF lines; a name never on the right is at the
// top level, at depth 1. At each depth k, up to the height of the deeper tree, both trees are
// flattened (each node at depth k becomes a cluster of the leaves beneath it; a leaf above depth k
// is a cluster of its own) and the test decomposition is measured against the authoritative one.
package end;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import mojo.MoJoCalculator;

public class END {

	private static double _result;

	/**
	 * aArgs: the test file, the authoritative file, the weighting ("AllElements": every level
	 * weighs the same), the flat measure ("MoJo": MoJoFM with the test as source) and the file
	 * format ("RSF").
	 */
	public static void main(String[] aArgs) throws IOException {
		String[] expected = { "AllElements", "MoJo", "RSF" };
		for (int i = 0; i < expected.length; i++) {
			if (!expected[i].equals(aArgs[i + 2])) {
				throw new IllegalArgumentException("END does not understand [" + aArgs[i + 2] + "]");
			}
		}
		LinkedHashMap<String, String> test = MoJoCalculator.readContainment(aArgs[0]);
		LinkedHashMap<String, String> auth = MoJoCalculator.readContainment(aArgs[1]);
		int height = Math.max(height(test), height(auth));
		double sum = 0;
		for (int k = 1; k <= height; k++) {
			String testFile = flatten(test, k);
			String authFile = flatten(auth, k);
			sum += new MoJoCalculator(testFile, authFile, null).mojofm();
			new File(testFile).delete();
			new File(authFile).delete();
		}
		_result = sum / height;
	}

	public static double getResult() {
		return _result;
	}

	private static int depth(Map<String, String> aParents, String aName) {
		int depth = 1;
		for (String name = aName; aParents.containsKey(name); name = aParents.get(name)) {
			depth++;
		}
		return depth;
	}

	private static int height(Map<String, String> aParents) {
		int height = 0;
		for (String name : aParents.keySet()) {
			height = Math.max(height, depth(aParents, name));
		}
		return height;
	}

	/** Writes the flat decomposition at depth aDepth to a temporary RSF file and returns its name. */
	private static String flatten(Map<String, String> aParents, int aDepth) throws IOException {
		File file = File.createTempFile("end", ".rsf");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		for (String name : aParents.keySet()) {
			if (aParents.containsValue(name)) {
				continue;
			}
			String cluster = name;
			for (int depth = depth(aParents, name); depth > aDepth; depth--) {
				cluster = aParents.get(cluster);
			}
			writer.write("contain " + cluster + " " + name + "\n");
		}
		writer.close();
		return file.getAbsolutePath();
	}
}
