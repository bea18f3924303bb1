// Stand-in for the Bunch clustering API (bunch.api.BunchAPITestCallback), written for jret: a
// receiver of a run's statistics. This stand-in has nothing to do with them; subclasses add their
// own handling.
package bunch.api;

import java.util.Hashtable;

public class BunchAPITestCallback {
	public void stats(Hashtable aStats) {
	}
}
