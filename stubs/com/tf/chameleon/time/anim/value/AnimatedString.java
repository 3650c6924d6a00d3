// Stand-in for the chameleon engine: an animatable String value.
package com.tf.chameleon.time.anim.value;

public class AnimatedString extends AnimatedObject {
	public AnimatedString(String value) {
		super(value);
	}
}
