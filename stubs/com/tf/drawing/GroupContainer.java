// Stand-in for the tf drawing library: the children of a group.
package com.tf.drawing;

/** The child shapes of a group, in painting order. */
public interface GroupContainer {

	int getShapeCount();

	DrawingShape getShape(int index);
}
