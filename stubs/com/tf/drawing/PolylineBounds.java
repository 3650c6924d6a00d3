// Stand-in for the tf drawing library: bounds given by the points of a polyline.
package com.tf.drawing;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/** The points of a polyline, in points; it resolves to their bounding box. */
public class PolylineBounds implements ResolvableBounds {

	private ArrayList<Point> points = new ArrayList<>();

	public void addPoint(int x, int y) {
		points.add(new Point(x, y));
	}

	public Rectangle getRectangle(IShape shape) {
		Rectangle r = null;
		for (Point p : points) {
			if (r == null) {
				r = new Rectangle(p);
			} else {
				r.add(p);
			}
		}
		return r;
	}

	@Override
	public Object clone() {
		try {
			PolylineBounds copy = (PolylineBounds) super.clone();
			copy.points = new ArrayList<>();
			for (Point p : points) {
				copy.points.add(new Point(p));
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
