// Stand-in for the showviewer p:timing model: a p:set behaviour and its p:to value.
package com.tf.showviewer.doc.anim;

public class CTTLSetBehavior extends CTTLBehavior {

	private String to;

	public CTTLSetBehavior() {
		super("set");
	}

	/** The p:to value as text ("visible", "hidden", a number, or a colour "RRGGBB"), or null. */
	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}
}
