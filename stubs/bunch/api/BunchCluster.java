// Stand-in for the Bunch clustering API (bunch.api.BunchCluster), written for jret: one cluster of
// a level, with a name unique within that level.
package bunch.api;

import java.util.ArrayList;
import java.util.Collection;

public class BunchCluster {
	private String _name;
	private ArrayList<BunchNode> _nodes = new ArrayList<BunchNode>();

	BunchCluster(String aName) {
		_name = aName;
	}

	public String getName() {
		return _name;
	}

	public Collection<BunchNode> getClusterNodes() {
		return _nodes;
	}
}
