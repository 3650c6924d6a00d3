// Stand-in for the tf drawing library: one colour stop of a gradient.
package com.tf.drawing;

/** A gradient stop; the position runs from 0 to 100000 (DrawingML units). */
public class GradientStop {

	private final IColor color;
	private final float position;

	public GradientStop(IColor color, float position) {
		this.color = color;
		this.position = position;
	}

	public IColor getColor() {
		return color;
	}

	public float getPosition() {
		return position;
	}
}
