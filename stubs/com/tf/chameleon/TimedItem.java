// Stand-in for the chameleon engine: a scene with a timeline and advance conditions.
package com.tf.chameleon;

import com.tf.chameleon.space.Space;
import com.tf.chameleon.time.TimeNode;

import java.util.List;

public interface TimedItem extends Scene, Space {
	/** The timeline root, or null without timing. */
	TimeNode getTimeline();

	/** Conditions (TimeCondition) that advance to the next scene. */
	List getAdvanceConditions();

	/** Id of the node click steps go to, or null. */
	Object getTimeTarget();

	PropertyHolder getPropertyHolder();

	/** The transition into this scene, or null. */
	Transition getAdapter();

	Object getKey();

	default Object getId() {
		return getKey();
	}
}
