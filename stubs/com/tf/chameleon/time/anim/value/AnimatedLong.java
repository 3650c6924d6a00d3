// Stand-in for the chameleon engine: an animatable Long value.
package com.tf.chameleon.time.anim.value;

public class AnimatedLong extends AnimatedObject {
	public AnimatedLong(Long value) {
		super(value);
	}
}
