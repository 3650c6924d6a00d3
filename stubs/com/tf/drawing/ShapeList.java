// Stand-in for the tf drawing library: a plain list of shapes.
package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

/** An array-backed shape list. */
public class ShapeList implements IShapeList {

	private final List<DrawingShape> shapes = new ArrayList<>();

	public int getShapeCount() {
		return shapes.size();
	}

	public DrawingShape getShape(int index) {
		return shapes.get(index);
	}

	public void addShape(IShape shape) {
		shapes.add((DrawingShape) shape);
	}
}
