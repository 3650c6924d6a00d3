// Stand-in for the chameleon engine: an immutable array of ints used as an animated value.
package com.tf.chameleon.util;

import java.util.Arrays;

public class IntegerArray {
	private final int[] values;

	public IntegerArray(int... values) {
		this.values = values.clone();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IntegerArray && Arrays.equals(values, ((IntegerArray) o).values);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(values);
	}

	@Override
	public String toString() {
		return Arrays.toString(values);
	}
}
