// Stand-in for the chameleon engine: a scene transition effect.
package com.tf.chameleon;

public interface Transition {
	/** "push", "wipe", "fade", "cover", "cut", ... or null. */
	String getType();

	/** "l", "r", "u", "d" (or a pair such as "lu"), or null. */
	String getDirection();

	/** Length in milliseconds. */
	long getDuration();
}
