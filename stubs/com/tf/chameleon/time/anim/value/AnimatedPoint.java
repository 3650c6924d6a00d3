// Stand-in for the chameleon engine: an animatable point value.
package com.tf.chameleon.time.anim.value;

public class AnimatedPoint extends AnimatedObject {
	public AnimatedPoint(java.awt.geom.Point2D.Double value) {
		super(value);
	}
}
