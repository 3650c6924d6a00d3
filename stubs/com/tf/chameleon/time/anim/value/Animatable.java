// Stand-in for the chameleon engine: a property value an animation can set.
package com.tf.chameleon.time.anim.value;

public interface Animatable extends PropertyValue {
}
