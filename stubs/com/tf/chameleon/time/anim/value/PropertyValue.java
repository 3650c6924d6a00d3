// Stand-in for the chameleon engine: the value of an animatable property.
package com.tf.chameleon.time.anim.value;

public interface PropertyValue {
	Object getValue();
}
