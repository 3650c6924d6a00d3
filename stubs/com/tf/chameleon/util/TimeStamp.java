// Stand-in for the chameleon engine: a point or span of time in milliseconds, or indefinite/unresolved.
package com.tf.chameleon.util;

public final class TimeStamp {
	public static final TimeStamp ZERO = new TimeStamp(0L);
	/** Never reached. */
	public static final TimeStamp INDEFINITE = new TimeStamp(Long.MAX_VALUE);
	/** Not known yet (waits for an event). */
	public static final TimeStamp UNRESOLVED = new TimeStamp(Long.MIN_VALUE);

	private final long millis;

	private TimeStamp(long millis) {
		this.millis = millis;
	}

	public static TimeStamp ofMillis(long millis) {
		return millis == 0 ? ZERO : new TimeStamp(millis);
	}

	public static TimeStamp fromMillis(long millis) {
		return ofMillis(millis);
	}

	public long getMillis() {
		return millis;
	}

	public boolean isResolved() {
		return millis != Long.MIN_VALUE;
	}

	public boolean isIndefinite() {
		return millis == Long.MAX_VALUE;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TimeStamp && ((TimeStamp) o).millis == millis;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(millis);
	}

	@Override
	public String toString() {
		return !isResolved() ? "unresolved" : isIndefinite() ? "indefinite" : millis + "ms";
	}
}
