// Stand-in for the Bunch clustering API (bunch.api.BunchNode), written for jret: one node of the
// MDG file.
package bunch.api;

public class BunchNode {
	private String _name;

	BunchNode(String aName) {
		_name = aName;
	}

	public String getName() {
		return _name;
	}
}
