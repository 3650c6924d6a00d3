// Stand-in for the tf drawing library: rectangle helpers.
package com.tf.drawing.util;

import java.awt.Rectangle;

public final class RectangleUtil {

	private RectangleUtil() {
	}

	/** A new rectangle grown by d on every side. */
	public static Rectangle expand(Rectangle r, int d) {
		return new Rectangle(r.x - d, r.y - d, r.width + 2 * d, r.height + 2 * d);
	}
}
