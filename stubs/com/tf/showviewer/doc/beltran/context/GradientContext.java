// Stand-in for the showviewer table model: the gradient of a table or cell fill.
package com.tf.showviewer.doc.beltran.context;

import com.tf.drawing.GradientStop;

import java.awt.geom.Rectangle2D;

public class GradientContext {
	private final GradientStop[] stops;
	private final int shadeType;
	private Double focusX = 0.0;
	private Double focusY = 0.0;
	private Rectangle2D focusArea;

	/** Shade types: 4 and 7 linear from the focus, 5 circular around the focus area, 6 from the shape centre. */
	public GradientContext(GradientStop[] stops, int shadeType) {
		this.stops = stops;
		this.shadeType = shadeType;
	}

	public GradientStop[] getStops() {
		return stops;
	}

	public int getShadeType() {
		return shadeType;
	}

	/** Focus as a fraction (0..1) of the width. */
	public Double getFocusX() {
		return focusX;
	}

	public Double getFocusY() {
		return focusY;
	}

	public void setFocus(double x, double y) {
		focusX = x;
		focusY = y;
	}

	/** Focus area as fractions of the bounds, or null for the centre. */
	public Rectangle2D getFocusArea() {
		return focusArea;
	}

	public void setFocusArea(Rectangle2D focusArea) {
		this.focusArea = focusArea;
	}
}
