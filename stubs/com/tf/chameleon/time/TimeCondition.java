// Stand-in for the chameleon engine: a condition that begins (or ends) something after a delay.
package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeStamp;

/** A plain TimeCondition is met by time alone, getDelay() after its reference point. */
public class TimeCondition {
	private final TimeStamp delay;

	public TimeCondition(TimeStamp delay) {
		this.delay = delay != null ? delay : TimeStamp.ZERO;
	}

	public TimeStamp getDelay() {
		return delay;
	}

	/** Whether an input of this type meets the condition. */
	public boolean matches(InputTimingType type) {
		return false;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + delay + "]";
	}
}
