/*
 * Bunch progress callback that passes each statistics table to the inherited test callback and
 * then logs that it was called.
 */
package jret.bunch.library;

import bunch.api.BunchAPITestCallback;

import java.util.Hashtable;

import org.apache.log4j.Logger;

public class BunchCallback extends BunchAPITestCallback {

    static Logger logger =  Logger.getLogger( BunchCallback.class );
    
	@Override
	public void stats(Hashtable aStats) {
        super.stats(aStats);
        logger.info("Bunch callback is called");
	}

}
