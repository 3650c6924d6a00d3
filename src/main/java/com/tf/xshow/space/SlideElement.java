package com.tf.xshow.space;

/**
 * Something shown on a slide of the show that can be made visible or invisible.
 */
public interface SlideElement {

	/** Whether the element is currently shown. */
	boolean isVisible();

	/** Shows or hides the element. */
	void setVisible(boolean visible);
}
