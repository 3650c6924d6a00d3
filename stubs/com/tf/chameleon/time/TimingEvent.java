// Stand-in for the chameleon engine: an input event posted to the show's timing.
package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeStamp;

public class TimingEvent {
	private final Object targetId;
	private final InputTimingType type;
	private final TimeStamp time;

	public TimingEvent(Object targetId, InputTimingType type, TimeStamp time) {
		this.targetId = targetId;
		this.type = type;
		this.time = time;
	}

	public Object getTargetId() {
		return targetId;
	}

	public InputTimingType getType() {
		return type;
	}

	public TimeStamp getTime() {
		return time;
	}

	@Override
	public String toString() {
		return "TimingEvent[" + type + ", " + targetId + ", " + time + "]";
	}
}
