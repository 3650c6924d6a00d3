// Stand-in for the showviewer p:timing model: a percentage (spd, accel, decel) or indefinite.
package com.tf.showviewer.doc.anim;

public final class AnimPercentage {

	public static final AnimPercentage INDEFINITE = new AnimPercentage(0, true);

	/** Percent, 100 for 100%. */
	private final float value;
	private final boolean indefinite;

	private AnimPercentage(float value, boolean indefinite) {
		this.value = value;
		this.indefinite = indefinite;
	}

	public static AnimPercentage valueOf(float percent) {
		return new AnimPercentage(percent, false);
	}

	/**
	 * Parses an ST_Percentage value: "50%" or thousandths of a percent ("50000"); null for null
	 * or garbage.
	 */
	public static AnimPercentage parse(String s) {
		if (s == null || s.isEmpty()) {
			return null;
		}
		if ("indefinite".equals(s)) {
			return INDEFINITE;
		}
		try {
			s = s.trim();
			return s.endsWith("%") ? valueOf(Float.parseFloat(s.substring(0, s.length() - 1)))
					: valueOf(Float.parseFloat(s) / 1000f);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public boolean isIndefinite() {
		return indefinite;
	}

	/** Percent: 100 for 100%. */
	public float getValue() {
		return value;
	}

	/** 1 for 100%. */
	public float getFraction() {
		return value / 100f;
	}

	@Override
	public String toString() {
		return indefinite ? "indefinite" : value + "%";
	}
}
