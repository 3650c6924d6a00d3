// Stand-in for the showviewer p:timing model: a leaf behaviour (set, anim, animEffect, animMotion, animScale, ...).
package com.tf.showviewer.doc.anim;

/**
 * A leaf time node. Its time data is the p:cTn inside p:cBhvr (or p:cMediaNode); its target and
 * attribute names are in {@link #getBehavior()}. Kinds the subclasses do not cover (animClr,
 * cmd, audio, video) are plain instances named by their element.
 */
public class CTTLBehavior extends ShowTimeNode {

	private final CTTLCommonBehaviorData behavior = new CTTLCommonBehaviorData();

	public CTTLBehavior(String name) {
		super(name);
	}

	public CTTLCommonBehaviorData getBehavior() {
		return behavior;
	}

	/** The behaviour's target element, or null. */
	public CTTLTimeTargetElement getTarget() {
		return behavior.getTarget();
	}
}
