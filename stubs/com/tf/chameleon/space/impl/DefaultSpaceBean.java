// Stand-in for the chameleon engine: a plain space element owned by an item, with no action.
package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.action.SpaceAction;

public class DefaultSpaceBean implements SpaceElement {
	private final SpaceItem owner;

	public DefaultSpaceBean(SpaceItem owner) {
		this.owner = owner;
	}

	public SpaceItem getOwner() {
		return owner;
	}

	public SpaceAction getAction() {
		return null;
	}
}
