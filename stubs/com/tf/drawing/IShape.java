// Stand-in for the tf drawing library: the common view of a drawing shape.
package com.tf.drawing;

import java.awt.geom.Rectangle2D;

/** A shape of a drawing document. Coordinates are points. */
public interface IShape extends TextHolder {

	ChangeType BOUNDS = ChangeType.BOUNDS;

	long getShapeId();

	int getShapeType();

	DrawingDocument getDocument();

	ShapeContainer getContainer();

	ShapeBounds getBoundsData();

	void setBounds(ShapeBounds bounds);

	/** The resolved bounds in points, or null when the bounds cannot be resolved. */
	Rectangle2D getBounds2D();

	/** Rotation in degrees, clockwise. */
	double getRotation();

	boolean isFlipHorizontal();

	void setFlipHorizontal(boolean flip);

	boolean isFlipVertical();

	void setFlipVertical(boolean flip);

	FillFormat getFillFormat();

	LineFormat getLineFormat();
}
