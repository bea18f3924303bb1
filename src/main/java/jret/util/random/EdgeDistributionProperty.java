package jret.util.random;

import jret.util.random.impl.DefaultNodeSelector;
import jret.util.random.impl.INodeSelector;
import jret.util.random.impl.NodeSelectorSkipsConnectedVetrexTo;
import jret.util.random.impl.RandomNodeSelector;
import jret.util.random.impl.UnreflexiveNodeSelector;

/**
 * Different types of edge distributions:
 * 	<li> SEQUENTIAL - keeps the given node selector or uses the default one
 *  <li> RANDOM - adds edges randomly
 *  <li> SINGLE_EDGE - skips vertices that are already connected
 *  <li> UNREFLEXIVE - prohibits reflexive edges
 * 
 *
 */
public enum EdgeDistributionProperty {
	
	/// keeps the given node selector or uses the default one
	SEQUENTIAL{
		@Override
		public INodeSelector apply(INodeSelector aNodeSelector) {
			// Only this property may return its argument unchanged. For null it supplies
			// DefaultNodeSelector, so it can start a chain.
			if (null != aNodeSelector)
				return aNodeSelector;
			else
				return new DefaultNodeSelector();
		}
		 
	},
	/// randomly generates edges
	RANDOM{
		@Override
		public INodeSelector apply(INodeSelector aNodeSelector) {
			// The remaining properties wrap the given selector. Applying several nests them, with
			// the last applied outermost.
			return new RandomNodeSelector(aNodeSelector);
		}
	},
	/// skips vertices that are already connected
	SINGLE_EDGE{
		@Override
		public INodeSelector apply(INodeSelector aNodeSelector) {
			return new NodeSelectorSkipsConnectedVetrexTo(aNodeSelector);
		}
	},
	/// prohibits reflexive edges
	UNREFLEXIVE{
		@Override
		public INodeSelector apply(INodeSelector aNodeSelector) {
			return new UnreflexiveNodeSelector(aNodeSelector);
		}
		
	};
	
	/**
	 * Apply current property to change node selector
	 * Can return the same node selector in this case
	 * @param aNodeSelector - Node selector to apply property
	 * @return Modified node selector
	 */
	abstract public INodeSelector apply(INodeSelector aNodeSelector);

}
