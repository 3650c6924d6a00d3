// Stand-in for the chameleon engine: picks space elements under the pointer.
package com.tf.chameleon.util;

import com.tf.chameleon.space.SpaceElement;

public interface ElementFilter {
	boolean accept(SpaceElement element);
}
