// Stand-in for the chameleon engine: the screen's view transform and size at one moment.
package com.tf.chameleon;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;

public final class ViewTransform {
	private final AffineTransform transform;
	private final Dimension size;

	public ViewTransform(AffineTransform transform, Dimension size) {
		this.transform = new AffineTransform(transform);
		this.size = new Dimension(size);
	}

	@Override
	public String toString() {
		return "ViewTransform[" + size.width + "x" + size.height + ", " + transform + "]";
	}
}
