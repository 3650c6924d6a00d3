/*
 * Zooms the show's scene view in one step through its zoomIn method, whatever the event holds.
 */
package com.tf.xshow.swing;

import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

public class ZoomInAction extends XShowAction {

	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 1L;

	public ZoomInAction(XShow show) {
		super(show);
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e) {
		getScreen().zoomIn();
	}
}
