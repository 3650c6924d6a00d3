// Stand-in for the tf drawing library: names a kind of change made to a shape.
package com.tf.drawing;

/** A kind of shape change, handed to the shape's views (compared by identity). */
public final class ChangeType {

	public static final ChangeType BOUNDS = new ChangeType("bounds");
	public static final ChangeType FILL = new ChangeType("fill");

	private final String name;

	public ChangeType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
