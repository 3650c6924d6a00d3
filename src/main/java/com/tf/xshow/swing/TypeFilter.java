package com.tf.xshow.swing;

import com.tf.chameleon.space.Animation;
import com.tf.chameleon.util.Filter;

/**
 * A filter for detecting animations whose start condition matches the time
 * source of the owning action.
 * 
 * @see Filter
 */
class TypeFilter implements Filter<Animation> {

	/**
	 * The action to which this filter is attached
	 */
	final TimingEventAction owner;

	/**
	 * Constructs a type filter and passes the action to which it is to be
	 * attached.
	 * 
	 * @param action
	 */
	TypeFilter(TimingEventAction action) {
		this.owner = action;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean accept(Animation animation) {
		// The owner's time source is queried on every call rather than cached.
		return animation.getStartCondition()
				.matches(TimingEventAction.getTimeSource(owner));

	}
}
