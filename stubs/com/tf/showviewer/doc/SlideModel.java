// Stand-in for the showviewer slide model: what a slide view reads from a slide (shapes, background).
package com.tf.showviewer.doc;

import com.tf.drawing.FilledShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeContainer;

public interface SlideModel extends ShapeContainer {

	IShapeList getShapeList();

	/** The background to paint: the slide's own, else its layout's or master's (never null). */
	FilledShape getBackgroundFill();

	/** True when the slide has no background of its own. */
	boolean usesMasterBackground();

	/** Identifies the layout or master whose background the slide uses; null when it has its own. */
	Integer getMasterId();

	/** True when the overlay layer of the slide's shape views is painted. */
	boolean isOverlayVisible();
}
