// Stand-in for the chameleon engine: an animatable Integer value.
package com.tf.chameleon.time.anim.value;

public class AnimatedInteger extends AnimatedObject {
	public AnimatedInteger(Integer value) {
		super(value);
	}
}
