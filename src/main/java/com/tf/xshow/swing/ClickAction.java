package com.tf.xshow.swing;

import com.tf.xshow.ActionTrigger;
import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

/**
 * A mouse click: the clicked shape's own action ({@link ScreenClickAction}), else a click timing
 * event ({@link ClickTimingAction}). The timing event is left out when the shape's action has
 * already changed the scene.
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
		int index = show.getCurrentSceneIndex();
		super.actionPerformed(event);
		if (index == show.getCurrentSceneIndex() && timing.isEnabled()) {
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
