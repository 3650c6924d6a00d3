// Stand-in for the chameleon engine: an animatable Boolean value.
package com.tf.chameleon.time.anim.value;

public class AnimatedBoolean extends AnimatedObject {
	public AnimatedBoolean(Boolean value) {
		super(value);
	}
}
