// Stand-in for the chameleon engine: an animatable integer array value.
package com.tf.chameleon.time.anim.value;

public class AnimatedIntegerArray extends AnimatedObject {
	public AnimatedIntegerArray(com.tf.chameleon.util.IntegerArray value) {
		super(value);
	}
}
