// Stand-in for the showviewer slide-transition model: an effect with a side direction (push, wipe: l, r, u, d).
package com.tf.showviewer.doc.anim;

public class CTSideDirectionTransition extends CTTransitionEffect {

	public CTSideDirectionTransition(String name) {
		super(name);
	}

	public void setDirection(STTransitionSideDirectionType direction) {
		setDirection(direction != null ? direction.getXmlValue() : null);
	}
}
