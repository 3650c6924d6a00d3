/*
 * Runs a click through its composite actions, then sends a click timing event only when no shape
 * with its own action lies under the pointer. The timing action is kept out of the composite so it
 * can be skipped, and the enabled state and required states follow it alone.
 */
package com.tf.xshow.swing;

import com.tf.xshow.ActionTrigger;
import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * A mouse click: the clicked shape's own action ({@link ScreenClickAction}), else a click timing
 * event ({@link ClickTimingAction}). The timing event is left out when the clicked shape has an
 * action of its own.
 */
public class ClickAction extends CompositeAction {

	private static final long serialVersionUID = 1L;

	private final ClickTimingAction timing;

	public ClickAction(XShow show) {
		super(show);
		addAction(new ScreenClickAction(show));
		timing = new ClickTimingAction(show);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The hit test runs before the composite does. A source that is not a MouseEvent counts as
		// no shape action, so the timing event may still fire.
		boolean shapeAction = event.getSource() instanceof MouseEvent && show.getScreen()
				.elementsAt(((MouseEvent) event.getSource()).getPoint()).topmost(e -> e.getAction() != null) != null;
		super.actionPerformed(event);
		if (!shapeAction && timing.isEnabled()) {
			timing.actionPerformed(event);
		}
	}

	@Override
	public ActionTrigger[] getRequiredStates() {
		return timing.getRequiredStates();
	}

	@Override
	public void updateEnabled() {
		timing.updateEnabled();
	}
}
