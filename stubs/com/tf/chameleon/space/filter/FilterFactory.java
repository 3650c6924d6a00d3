// Stand-in for the chameleon engine: makes the filter for an item; the plain filter applies the item's opacity.
package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationSpec;

import java.awt.AlphaComposite;

public class FilterFactory {
	private static final SpaceFilter OPACITY = (g, bounds, opacity) -> {
		if (opacity < 1f) {
			g.setComposite(AlphaComposite.SrcOver.derive(Math.max(0f, opacity)));
		}
	};

	public SpaceFilter createFilter(FilterType kind, FilterVariant mode, AnimationSpec animation) {
		return OPACITY;
	}
}
