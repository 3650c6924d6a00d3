// Stand-in for the chameleon engine: the screen's pointer, zoom and position when the mouse was pressed.
package com.tf.chameleon.swing;

import java.awt.Point;
import java.awt.geom.Point2D;

public final class ViewportState {
	private final Point startPoint;
	private final double startZoom;
	private final Point2D startPosition;

	public ViewportState(Point startPoint, double startZoom, Point2D startPosition) {
		this.startPoint = new Point(startPoint);
		this.startZoom = startZoom;
		this.startPosition = (Point2D) startPosition.clone();
	}

	public Point getStartPoint() {
		return new Point(startPoint);
	}

	public double getStartZoom() {
		return startZoom;
	}

	public Point2D getStartPosition() {
		return (Point2D) startPosition.clone();
	}
}
