// Stand-in for the tf drawing library: the outline of a shape.
package com.tf.drawing;

/** The outline: colour, width in points, and whether there is a line at all. */
public class LineFormat {

	private boolean visible = true;
	private IColor color;
	private double width = 0.75;
	private boolean fixedWidth;

	public LineFormat() {
	}

	public LineFormat(LineFormat source) {
		visible = source.visible;
		color = source.color;
		width = source.width;
		fixedWidth = source.fixedWidth;
	}

	/** False for "no line". */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public IColor getColor() {
		return color;
	}

	public void setColor(IColor color) {
		this.color = color;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	/** True when the width must not scale with the shape. */
	public boolean isFixedWidth() {
		return fixedWidth;
	}

	public void setFixedWidth(boolean fixedWidth) {
		this.fixedWidth = fixedWidth;
	}
}
