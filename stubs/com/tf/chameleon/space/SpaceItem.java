// Stand-in for the chameleon engine: an item placed in a space (slide, shape, or the view of one).
package com.tf.chameleon.space;

import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.anim.AnimationSpec;

import java.awt.Graphics;
import java.awt.Shape;

public interface SpaceItem {
	boolean acceptsEvent(InputTimingType type);

	float getOpacity();

	boolean isShown();

	FilterType getFilterKind();

	FilterVariant getFilterMode();

	AnimationSpec getAnimation();

	/** The id timing events and conditions use for this item. */
	default Object getId() {
		return null;
	}

	/** The hit outline, or null when the item has none of its own. */
	default Shape getOutlineShape() {
		return null;
	}

	/** Paints the item; a plain model item paints nothing. */
	default void paint(Graphics g) {
	}
}
