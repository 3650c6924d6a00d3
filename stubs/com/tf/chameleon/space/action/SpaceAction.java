// Stand-in for the chameleon engine: an action run when its element is clicked or hovered.
package com.tf.chameleon.space.action;

import com.tf.chameleon.space.SpaceEvent;

public interface SpaceAction extends Action {
	void execute(SpaceEvent event) throws Exception;

	/** The text shown to users for the action, or null. */
	default String getDescription() {
		return null;
	}
}
