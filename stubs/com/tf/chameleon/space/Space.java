// Stand-in for the chameleon engine: a space item that holds other space items (a slide).
package com.tf.chameleon.space;

import java.util.List;

public interface Space extends SpaceItem {
	/** The child items that are SpaceItems, in paint order. */
	List getSpaceChildren();
}
