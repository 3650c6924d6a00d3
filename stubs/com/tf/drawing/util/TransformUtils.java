// Stand-in for the tf drawing library: the view transform of a shape.
package com.tf.drawing.util;

import com.tf.drawing.IShape;

import java.awt.geom.AffineTransform;

public final class TransformUtils {

	private TransformUtils() {
	}

	/** The shape's flips and rotation about (cx, cy): flips first, then the rotation. */
	public static AffineTransform createShapeTransform(IShape shape, double cx, double cy) {
		AffineTransform at = new AffineTransform();
		if (shape == null) {
			return at;
		}
		at.rotate(Math.toRadians(shape.getRotation()), cx, cy);
		if (shape.isFlipHorizontal() || shape.isFlipVertical()) {
			at.translate(cx, cy);
			at.scale(shape.isFlipHorizontal() ? -1 : 1, shape.isFlipVertical() ? -1 : 1);
			at.translate(-cx, -cy);
		}
		return at;
	}
}
