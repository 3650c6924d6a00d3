// Stand-in for the showviewer p:timing model: a time value in ms (dur, delay) or indefinite.
package com.tf.showviewer.doc.anim;

public final class AnimTime {

	public static final AnimTime INDEFINITE = new AnimTime(-1, true);
	/** Used when a node gives no duration. */
	public static final AnimTime DEFAULT = new AnimTime(0, false);

	private final long value;
	private final boolean indefinite;

	private AnimTime(long value, boolean indefinite) {
		this.value = value;
		this.indefinite = indefinite;
	}

	public static AnimTime valueOf(long millis) {
		return new AnimTime(millis, false);
	}

	/** Parses an ST_TLTime value: ms, or "indefinite"; null for null or garbage. */
	public static AnimTime parse(String s) {
		if (s == null || s.isEmpty()) {
			return null;
		}
		if ("indefinite".equals(s)) {
			return INDEFINITE;
		}
		try {
			return valueOf(Long.parseLong(s.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public boolean isIndefinite() {
		return indefinite;
	}

	/** Milliseconds; -1 when indefinite. */
	public long getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AnimTime && ((AnimTime) o).value == value && ((AnimTime) o).indefinite == indefinite;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(value);
	}

	@Override
	public String toString() {
		return indefinite ? "indefinite" : value + "ms";
	}
}
