/*
 * Each invocation reads the screen's clip-outline flag and sets the opposite value, whatever the
 * event.
 */
package com.tf.xshow.swing;

import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

/**
 * Switches the outline of each repainted clip area on or off (debug).
 */
public class ToggleClipAction extends XShowAction {

	private static final long serialVersionUID = 1L;

	public ToggleClipAction(XShow show) {
		super(show);
	}

	public void actionPerformed(ActionEvent e) {
		getScreen().setClipShown(!getScreen().isClipShown());
	}
}
