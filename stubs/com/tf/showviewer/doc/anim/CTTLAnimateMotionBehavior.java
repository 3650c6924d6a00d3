// Stand-in for the showviewer p:timing model: a p:animMotion behaviour (path, by/to as slide fractions).
package com.tf.showviewer.doc.anim;

import java.awt.geom.Point2D;

public class CTTLAnimateMotionBehavior extends CTTLBehavior {

	private String path;
	private Point2D by;
	private Point2D to;

	public CTTLAnimateMotionBehavior() {
		super("animMotion");
	}

	/** The path ("M 0 0 L 0.25 0 E"), coordinates as fractions of the slide size, or null. */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** The p:by point as fractions of the slide size, or null. */
	public Point2D getBy() {
		return by;
	}

	public void setBy(Point2D by) {
		this.by = by;
	}

	public Point2D getTo() {
		return to;
	}

	public void setTo(Point2D to) {
		this.to = to;
	}
}
