// Stand-in for the chameleon engine: a cubic Bezier easing curve from (x0,y0) to (x3,y3).
package com.tf.chameleon.util;

public class CubicBezier {
	private final double[] p;

	/** @param controlPoints x0, y0, x1, y1, x2, y2, x3, y3 */
	public CubicBezier(double[] controlPoints) {
		if (controlPoints.length != 8) {
			throw new IllegalArgumentException("8 values expected");
		}
		this.p = controlPoints.clone();
	}

	/** y where the curve's x equals the given x (found by bisection on the parameter). */
	public double interpolate(double x) {
		double lo = 0, hi = 1, t = 0.5;
		for (int i = 0; i < 40; i++) {
			t = (lo + hi) / 2;
			if (coord(t, 0) < x) {
				lo = t;
			} else {
				hi = t;
			}
		}
		return coord(t, 1);
	}

	private double coord(double t, int axis) {
		final double u = 1 - t;
		return u * u * u * p[axis] + 3 * u * u * t * p[2 + axis] + 3 * u * t * t * p[4 + axis]
				+ t * t * t * p[6 + axis];
	}
}
