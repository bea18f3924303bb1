package jret.util.random;

import jret.util.random.impl.ConsturctConnectedGraphPostGeneratorAction;
import jret.util.random.impl.DefaultPostGeneratorAction;
import jret.util.random.impl.IPostGeneratorAction;

/**
 * This enum has a list of possible actions that cen be performed after graph is construction is finished
 * 	<li>NO_ACTION - does nothing with the structure
 * 	<li>STAR_GRAPH_CONNECTION - create connection by quors of one node to support the fact that graphs is connected
 * 
 *
 */
public enum PostBuildProperty {
	/// does nothing with the structure
	NO_ACTION{
		@Override
		public IPostGeneratorAction apply(IPostGeneratorAction aPostGeneratorAction) {
			// Returns the given action unchanged, or DefaultPostGeneratorAction when it is null,
			// so it can start a chain.
			if (null != aPostGeneratorAction) 
				return aPostGeneratorAction;
			else
				return new DefaultPostGeneratorAction();
		}		
	},
	/// create connection by quors of one node to support the fact that graphs is connected
	STAR_GRAPH_CONNECTION{
		@Override
		public IPostGeneratorAction apply(IPostGeneratorAction aPostGeneratorAction) {
			// Wraps the given action, so the connection step is layered over whatever action was
			// passed in.
			return new ConsturctConnectedGraphPostGeneratorAction(aPostGeneratorAction);
		}		
	};
	
	/**
	 * Each constant supplies its own implementation; the result may be the argument itself.
	 */
	abstract public IPostGeneratorAction apply (IPostGeneratorAction aPostGeneraorAction);
}
