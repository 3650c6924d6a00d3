// Stand-in for the chameleon engine: kinds of user input that drive timing.
package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeStamp;

public enum InputTimingType {
	CLICK, DOUBLE_CLICK, MOUSE_OVER, MOUSE_OUT, NEXT, PREVIOUS, BEGIN;

	public TimingEvent createEvent(Object target, TimeStamp time) {
		return new TimingEvent(target, this, time);
	}
}
