// Stand-in for the showviewer p:timing model: a p:animScale behaviour (by/to as factors, 1 = 100%).
package com.tf.showviewer.doc.anim;

import java.awt.geom.Point2D;

public class CTTLAnimateScaleBehavior extends CTTLBehavior {

	private Point2D by;
	private Point2D to;

	public CTTLAnimateScaleBehavior() {
		super("animScale");
	}

	/** The p:by scale factors (x, y), 1 for 100%, or null. */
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
