// Stand-in for the chameleon engine: maps linear progress 0..1 to eased progress.
package com.tf.chameleon.time;

public abstract class Easing {
	protected Easing() {
	}

	protected abstract double ease(double time);

	/** Eased progress for a linear progress, clamped to 0..1 first. */
	public double apply(double time) {
		return ease(Math.max(0d, Math.min(time, 1d)));
	}
}
