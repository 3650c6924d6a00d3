// Stand-in for the tf drawing library: the view of a drawing shape.
package com.tf.drawing;

import java.awt.Graphics;
import java.awt.Rectangle;

/** A view that draws one shape in view pixels. */
public interface DrawingView {

	DrawingShape getShape();

	/** Bounds in view pixels. */
	Rectangle getBounds();

	/** Draws the shape. */
	void draw(Graphics g);

	/** The attached text view, or null. */
	default Object getTextView() {
		return null;
	}
}
