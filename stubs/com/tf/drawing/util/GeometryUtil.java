// Stand-in for the tf drawing library: geometry factories.
package com.tf.drawing.util;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public final class GeometryUtil {

	private GeometryUtil() {
	}

	public static Rectangle createRectangle(int x, int y, int width, int height) {
		return new Rectangle(x, y, width, height);
	}

	public static Rectangle2D createRectangle2D(double x, double y, double width, double height) {
		return new Rectangle2D.Double(x, y, width, height);
	}
}
