// Stand-in for the showviewer drawing model: bounds that are computed from the shape they belong to.
package com.tf.showviewer.doc.drawingmodel;

import com.tf.drawing.IShape;
import com.tf.drawing.ShapeBounds;

public interface ShapeDependentBounds extends ShapeBounds {

	/** Recomputes the bounds from the shape. */
	void update(IShape shape);
}
