// Stand-in for the tf drawing library: rotation transforms.
package com.tf.drawing.util;

import java.awt.geom.AffineTransform;

public final class TransformUtil {

	private TransformUtil() {
	}

	/** A clockwise rotation by degrees about (cx, cy). */
	public static AffineTransform createRotation(double degrees, double cx, double cy) {
		return AffineTransform.getRotateInstance(Math.toRadians(degrees), cx, cy);
	}
}
