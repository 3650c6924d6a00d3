// Stand-in for the chameleon engine: a piecewise linear curve through (x, y) points.
package com.tf.chameleon.util;

public class CurveFunction {
	private final double[] points;

	/** @param points x0, y0, x1, y1, ... with x ascending */
	public CurveFunction(double[] points) {
		this.points = points.clone();
	}

	/** y at x; clamped to the first and last point outside their range. */
	public double apply(double x) {
		final int n = points.length / 2;
		if (n == 0) {
			return x;
		}
		if (x <= points[0]) {
			return points[1];
		}
		for (int i = 1; i < n; i++) {
			final double x0 = points[2 * i - 2], y0 = points[2 * i - 1];
			final double x1 = points[2 * i], y1 = points[2 * i + 1];
			if (x <= x1) {
				return x1 == x0 ? y1 : y0 + (y1 - y0) * (x - x0) / (x1 - x0);
			}
		}
		return points[2 * n - 1];
	}
}
