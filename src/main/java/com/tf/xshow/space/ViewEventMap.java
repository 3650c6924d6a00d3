package com.tf.xshow.space;

import com.tf.chameleon.time.InputTimingType;

/**
 * Switch tables for the slide node: filter kinds and input event types, indexed by ordinal.
 */
final class ViewEventMap {

	/** 1 for the kind that is the item's opacity, 0 for the others. */
	static final int[] filterParameterMap = new int[FilterKind.values().length];

	/** 1 to 7 for the input event types a slide accepts, 0 for the others. */
	static final int[] eventTypeMap = new int[InputTimingType.values().length];

	static {
		filterParameterMap[FilterKind.OPACITY.ordinal()] = 1;

		eventTypeMap[InputTimingType.CLICK.ordinal()] = 1;
		eventTypeMap[InputTimingType.DOUBLE_CLICK.ordinal()] = 2;
		eventTypeMap[InputTimingType.MOUSE_OVER.ordinal()] = 3;
		eventTypeMap[InputTimingType.MOUSE_OUT.ordinal()] = 4;
		eventTypeMap[InputTimingType.NEXT.ordinal()] = 5;
		eventTypeMap[InputTimingType.PREVIOUS.ordinal()] = 6;
		eventTypeMap[InputTimingType.BEGIN.ordinal()] = 7;
	}

	private ViewEventMap() {
	}
}
