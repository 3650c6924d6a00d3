// Stand-in for the chameleon engine: wraps plain values as property values.
package com.tf.chameleon.time.anim.value;

public final class Values {
	private Values() {
	}

	public static PropertyValue of(Object value) {
		return new AnimatedObject(value);
	}
}
