// Stand-in for the Bunch clustering API (bunch.api.BunchProperties), written for jret: the settings
// of one run. BunchAPI reads "MDGInputFile" and, when set, "TimoutTime" in milliseconds.
package bunch.api;

import java.util.Properties;

public class BunchProperties extends Properties {
	public static final long serialVersionUID = 1L;
}
