// Stand-in for the chameleon engine: an animatable Float value.
package com.tf.chameleon.time.anim.value;

public class AnimatedFloat extends AnimatedObject {
	public AnimatedFloat(Float value) {
		super(value);
	}
}
