// Stand-in for the tf drawing library: makes the view of a shape.
package com.tf.drawing;

public interface ShapeViewFactory {

	DrawingView createView(DrawingShape shape);
}
