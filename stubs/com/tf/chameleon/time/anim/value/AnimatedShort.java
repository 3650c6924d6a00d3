// Stand-in for the chameleon engine: an animatable Short value.
package com.tf.chameleon.time.anim.value;

public class AnimatedShort extends AnimatedObject {
	public AnimatedShort(Short value) {
		super(value);
	}
}
