/*
 * Each invocation reads the screen's frame-rate flag and sets the opposite value, whatever the
 * event.
 */
package com.tf.xshow.swing;

import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

/**
 * Switches the screen's frame-rate readout on or off (debug).
 */
public class ToggleFpsAction extends XShowAction {

	private static final long serialVersionUID = 1L;

	public ToggleFpsAction(XShow show) {
		super(show);
	}

	public void actionPerformed(ActionEvent e) {
		getScreen().setFpsShown(!getScreen().isFpsShown());
	}
}
