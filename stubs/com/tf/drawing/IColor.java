// Stand-in for the tf drawing library: a colour resolved against the shape that uses it.
package com.tf.drawing;

import java.awt.Color;

/** A colour of a drawing. */
public interface IColor {

	Color getColor(IShape shape);

	/** The colour with its alpha replaced by alpha (0..255). */
	default Color getColorWithAlpha(IShape shape, int alpha) {
		Color c = getColor(shape);
		return c == null ? null : new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.max(0, Math.min(255, alpha)));
	}

	default Color toAwtColor(IShape shape) {
		return getColor(shape);
	}
}
