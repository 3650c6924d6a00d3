// Stand-in for the chameleon engine: begins a node a fixed offset after its container begins.
package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeStamp;

public class OffsetCondition extends TimeCondition {
	public static final OffsetCondition IMMEDIATE = new OffsetCondition(TimeStamp.ZERO);

	public OffsetCondition(TimeStamp offset) {
		super(offset);
	}
}
