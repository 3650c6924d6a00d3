// Stand-in for the tf drawing library: an ordered list of shapes (back to front).
package com.tf.drawing;

/** Shapes in painting order. */
public interface IShapeList {

	int getShapeCount();

	DrawingShape getShape(int index);

	/** Adds a shape; it must be a DrawingShape. */
	void addShape(IShape shape);
}
