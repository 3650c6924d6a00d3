// Stand-in for the chameleon engine: a view that shows a whole space (a slide view).
package com.tf.chameleon.space;

import java.awt.Rectangle;
import java.util.List;

public interface SpaceHost extends SpaceItemView {
	Space getSpace();

	/** Bounds of the space in view (device) coordinates. */
	Rectangle getViewBounds();

	/** Views of the space's items (SpaceItemViews), in paint order. */
	List getShapes();

	void handleChange(SpaceChange change);

	default SpaceItem getModel() {
		return getSpace();
	}
}
