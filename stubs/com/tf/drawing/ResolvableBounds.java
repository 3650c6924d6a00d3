// Stand-in for the tf drawing library: bounds that resolve to a rectangle.
package com.tf.drawing;

import java.awt.Rectangle;

/** Bounds data that resolves to a rectangle in points. */
public interface ResolvableBounds extends ShapeBounds {

	Rectangle getRectangle(IShape shape);
}
