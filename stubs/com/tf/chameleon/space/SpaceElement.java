// Stand-in for the chameleon engine: a hit-testable part of a space item, with its actions.
package com.tf.chameleon.space;

import com.tf.chameleon.space.action.SpaceAction;

import java.awt.Cursor;

public interface SpaceElement {
	SpaceItem getOwner();

	/** The click action, or null. */
	SpaceAction getAction();

	/** The mouse-over action, or null. */
	default SpaceAction getHoverAction() {
		return null;
	}

	/** The pointer's cursor over the element, or null for the default one. */
	default Cursor getCursor() {
		return null;
	}
}
