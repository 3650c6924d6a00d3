// Stand-in for the showviewer utilities: converts lengths between document units.
package com.tf.showviewer.util;

public final class UnitConverter {
	public static final int TWIP = 0;
	public static final int INCH = 1;
	public static final int POINT = 2;
	public static final int EMU = 3;
	/** The logical grid of the views: one unit is one point. */
	public static final int LOGICAL = 4;
	/** A pixel at 96 dpi. */
	public static final int PIXEL = 5;

	/** Points per unit, indexed by the constants above. */
	private static final double[] POINTS = { 1 / 20.0, 72.0, 1.0, 1 / 12700.0, 1.0, 0.75 };

	private UnitConverter() {
	}

	public static double convert(double value, int fromUnit, int toUnit) {
		if (fromUnit == toUnit) {
			return value;
		}
		return value * POINTS[fromUnit] / POINTS[toUnit];
	}
}
