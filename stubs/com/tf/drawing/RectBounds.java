// Stand-in for the tf drawing library: rectangular bounds of a shape.
package com.tf.drawing;

import java.awt.Rectangle;

/** A rectangle in whole points. */
public class RectBounds implements ResolvableBounds {

	private int x, y, width, height;

	public RectBounds() {
	}

	public RectBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Rectangle getRectangle(IShape shape) {
		return new Rectangle(x, y, width, height);
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	@Override
	public String toString() {
		return "RectBounds[" + x + "," + y + "," + width + "," + height + "]";
	}
}
