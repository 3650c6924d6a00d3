package com.tf.xshow.swing;

/**
 * Picks the topmost element that triggers an animation started by the action's timing type
 * ({@link TypeFilter}).
 */
class TimingTargetFilter extends AnimationTargetFilter {

	TimingTargetFilter(TimingEventAction action) {
		super(action, new TypeFilter(action));
	}
}
