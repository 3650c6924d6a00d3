// Stand-in for the chameleon engine: a number with a unit (percent or seconds), or indefinite.
package com.tf.chameleon.util;

public final class Measure {
	public static final Measure INDEFINITE = new Measure(Double.POSITIVE_INFINITY, "indefinite");

	private final double value;
	private final String unit;

	private Measure(double value, String unit) {
		this.value = value;
		this.unit = unit;
	}

	public static Measure percent(double value) {
		return new Measure(value, "%");
	}

	public static Measure seconds(double value) {
		return new Measure(value, "s");
	}

	public double getValue() {
		return value;
	}

	public boolean isIndefinite() {
		return this == INDEFINITE;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Measure && ((Measure) o).unit.equals(unit) && Double.compare(((Measure) o).value, value) == 0;
	}

	@Override
	public int hashCode() {
		return unit.hashCode() * 31 + Double.hashCode(value);
	}

	@Override
	public String toString() {
		return isIndefinite() ? unit : value + unit;
	}
}
