/*
 * Accepts an element with its own action outright and otherwise falls back to the timeline scan
 * with a click filter.
 */
package com.tf.xshow.swing;

import com.tf.chameleon.space.SpaceElement;

/**
 * Picks the topmost element a click goes to: one with its own action (which
 * {@link ClickTimingAction#accepts} then rejects, so the click does not reach the slide), or one
 * that triggers an animation started by a click ({@link ClickableFilter}).
 */
class ClickTargetFilter extends AnimationTargetFilter {

	ClickTargetFilter(ClickTimingAction action) {
		super(action, new ClickableFilter(action));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean accept(SpaceElement element) {
		// A null element is rejected before either test.
		return element != null && (element.getAction() != null || super.accept(element));
	}
}
