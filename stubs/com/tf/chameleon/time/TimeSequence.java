// Stand-in for the chameleon engine: a container whose children play one after another (click steps).
package com.tf.chameleon.time;

import java.util.List;

public interface TimeSequence extends TimeContainer {
	/** TimeConditions that step to the next child. */
	List getNextNodes();

	/** TimeConditions that step to the previous child. */
	List getPreviousNodes();

	/** SeekNextAction.class when stepping seeks, else null. */
	Class getNextActionClass();

	/** SeekPreviousAction.class when stepping back seeks, else null. */
	Class getPreviousActionClass();
}
