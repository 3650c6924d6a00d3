// Stand-in for the chameleon engine: an animatable Double value.
package com.tf.chameleon.time.anim.value;

public class AnimatedDouble extends AnimatedObject {
	public AnimatedDouble(Double value) {
		super(value);
	}
}
