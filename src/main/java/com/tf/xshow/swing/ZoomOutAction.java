/*
 * Zooms the show's scene view out one step through its zoomOut method, whatever the event holds.
 */
package com.tf.xshow.swing;

import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

public class ZoomOutAction extends XShowAction {

	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 1L;

	public ZoomOutAction(XShow show) {
		super(show);
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e) {
		getScreen().zoomOut();
	}
}
