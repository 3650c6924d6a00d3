// Stand-in for the chameleon engine: a paintable scene of a given size, with hit testing.
package com.tf.chameleon.space;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Collections;
import java.util.List;

public interface Spacegraph {
	Dimension getSize();

	/** Paints the scene in its own coordinates (0,0 to getSize()). */
	void paint(Graphics2D g);

	/** The SpaceElements under a point in spacegraph coordinates, topmost first. */
	default List<SpaceElement> elementsAt(Point p) {
		return Collections.emptyList();
	}

	/** The pointer's cursor where no element is hit, or null for the default one. */
	default Cursor getCursor() {
		return null;
	}
}
