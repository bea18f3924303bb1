// Stand-in for the Bunch clustering API (bunch.api.BunchGraph), written for jret: the partition of
// the MDG's nodes at one level.
package bunch.api;

import java.util.ArrayList;
import java.util.Collection;

public class BunchGraph {
	private ArrayList<BunchCluster> _clusters = new ArrayList<BunchCluster>();

	public Collection<BunchCluster> getClusters() {
		return _clusters;
	}
}
