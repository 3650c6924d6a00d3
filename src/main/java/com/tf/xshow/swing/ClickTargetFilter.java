package com.tf.xshow.swing;

/**
 * Picks the topmost element that is a click target: it triggers an animation that starts on a
 * click or names a trigger shape ({@link ClickableFilter}).
 */
class ClickTargetFilter extends AnimationTargetFilter {

	ClickTargetFilter(ClickTimingAction action) {
		super(action, new ClickableFilter(action));
	}
}
