// Stand-in for the chameleon engine: a plain space item with an id, shown, opaque, taking no events.
package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.anim.AnimationSpec;

public class DefaultSpaceItem implements SpaceItem {
	private final String id;

	public DefaultSpaceItem(String id) {
		this.id = id;
	}

	public Object getId() {
		return id;
	}

	public boolean acceptsEvent(InputTimingType type) {
		return false;
	}

	public float getOpacity() {
		return 1f;
	}

	public boolean isShown() {
		return true;
	}

	public FilterType getFilterKind() {
		return null;
	}

	public FilterVariant getFilterMode() {
		return null;
	}

	public AnimationSpec getAnimation() {
		return null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + id + "]";
	}
}
