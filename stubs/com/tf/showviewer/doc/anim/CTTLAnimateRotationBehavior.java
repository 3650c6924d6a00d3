// Stand-in for the showviewer p:timing model: a p:animRot behaviour (by/to in degrees).
package com.tf.showviewer.doc.anim;

public class CTTLAnimateRotationBehavior extends CTTLBehavior {

	private Double by;
	private Double to;

	public CTTLAnimateRotationBehavior() {
		super("animRot");
	}

	public Double getBy() {
		return by;
	}

	public void setBy(Double by) {
		this.by = by;
	}

	public Double getTo() {
		return to;
	}

	public void setTo(Double to) {
		this.to = to;
	}
}
