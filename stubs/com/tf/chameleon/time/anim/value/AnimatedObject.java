// Stand-in for the chameleon engine: base of the animated value wrappers; holds one value.
package com.tf.chameleon.time.anim.value;

public class AnimatedObject implements Animatable {
	private final Object value;

	public AnimatedObject(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AnimatedObject && java.util.Objects.equals(value, ((AnimatedObject) o).value);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(value);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
