/*
 * Accepts an element whose owner takes the action's input type, or whose owner triggers a matching
 * animation in the timeline.
 */
package com.tf.xshow.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.time.InputTimingType;

/**
 * Picks the topmost element that triggers an animation started by the action's timing type
 * ({@link TypeFilter}), or whose owner takes that input. {@link MouseOverAction} posts both
 * MOUSE_OVER and MOUSE_OUT, so for it an owner that takes either counts.
 */
class TimingTargetFilter extends AnimationTargetFilter {

	private final TimingEventAction action;

	TimingTargetFilter(TimingEventAction action) {
		super(action, new TypeFilter(action));
		this.action = action;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean accept(SpaceElement element) {
		SpaceItem owner = element != null ? element.getOwner() : null;
		InputTimingType type = TimingEventAction.getTimeSource(action);
		// Reads as (owner present and (owner takes the type, or the type is MOUSE_OVER and the
		// owner takes MOUSE_OUT)) or the timeline scan. A null owner therefore falls through to
		// super.accept, which rejects it.
		return owner != null && (owner.acceptsEvent(type)
				|| type == InputTimingType.MOUSE_OVER && owner.acceptsEvent(InputTimingType.MOUSE_OUT))
				|| super.accept(element);
	}
}
