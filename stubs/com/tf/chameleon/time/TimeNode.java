// Stand-in for the chameleon engine: a node of a timeline.
package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeStamp;

import java.util.List;

public interface TimeNode {
	Object getId();

	String getName();

	/** TimeConditions that begin the node. */
	List getStartConditions();

	/** TimeConditions that end the node. */
	List getEndConditions();

	TimeStamp getDuration();

	TimeStamp getBeginOffset();

	FillBehavior getFillBehavior();

	RestartBehavior getRestartBehavior();

	Easing getEasing();

	/** The parent container, or null for the root. */
	TimeContainer getContainer();
}
