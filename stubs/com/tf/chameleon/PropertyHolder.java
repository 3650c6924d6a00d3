// Stand-in for the chameleon engine: looks up the runtime object an animation target names.
package com.tf.chameleon;

public interface PropertyHolder {
	Object lookup(Object target);
}
