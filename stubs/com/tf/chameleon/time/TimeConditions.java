// Stand-in for the chameleon engine: factories for common conditions.
package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeStamp;

public final class TimeConditions {
	private TimeConditions() {
	}

	/** Met by a click on the target (a slide key or shape id). */
	public static EventCondition clickCondition(Object target, TimeStamp delay) {
		return new EventCondition(target, "click", InputTimingType.CLICK, delay);
	}

	/** Met when the node with this id ends. */
	public static NodeCondition endCondition(Object nodeId, TimeStamp delay) {
		return NodeCondition.onEnd(nodeId, delay);
	}
}
