package com.tf.xshow.space;

import com.tf.chameleon.space.SpaceItemView;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A view that contain a content.
 */
public interface PaintableItem extends SpaceItemView {

	/** Returns the current bounds. */
	Rectangle getBounds();

	/** Paints the background. */
	void paintBackground(Graphics g);

	/** Paints the content. */
	void paintContent(Graphics g);

	/** Whether hits and bounds cover the whole slide; only the slide view does. */
	default boolean hasFullSlideBounds() {
		return false;
	}

	default void setFullSlideBounds(boolean full) {
	}
}
