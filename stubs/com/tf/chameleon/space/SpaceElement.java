// Stand-in for the chameleon engine: a hit-testable part of a space item, with its actions.
package com.tf.chameleon.space;

import com.tf.chameleon.space.action.SpaceAction;

public interface SpaceElement {
	SpaceItem getOwner();

	/** The click action, or null. */
	SpaceAction getAction();

	/** The mouse-over action, or null. */
	default SpaceAction getHoverAction() {
		return null;
	}
}
