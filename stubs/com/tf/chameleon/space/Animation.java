// Stand-in for the chameleon engine: an animation with its start condition and trigger shape.
package com.tf.chameleon.space;

import com.tf.chameleon.time.TimeCondition;

public interface Animation {
	TimeCondition getStartCondition();

	/** The shape whose click triggers it, or null. */
	Object getTriggerShape();
}
