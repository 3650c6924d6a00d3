// Stand-in for the tf drawing library: the bounds data of a shape.
package com.tf.drawing;

/** Bounds data of a shape, in points. */
public interface ShapeBounds extends Cloneable {
}
