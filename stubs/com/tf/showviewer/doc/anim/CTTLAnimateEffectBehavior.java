// Stand-in for the showviewer p:timing model: a p:animEffect behaviour (transition in/out, filter).
package com.tf.showviewer.doc.anim;

public class CTTLAnimateEffectBehavior extends CTTLBehavior {

	private String transition;
	private String filter;

	public CTTLAnimateEffectBehavior() {
		super("animEffect");
	}

	/** "in", "out" or "none", or null. */
	public String getTransition() {
		return transition;
	}

	public void setTransition(String transition) {
		this.transition = transition;
	}

	/** The filter ("fade", "wipe(down)", ...), or null. */
	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}
}
