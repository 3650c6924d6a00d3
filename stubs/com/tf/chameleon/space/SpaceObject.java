// Stand-in for the chameleon engine: an animation target that can be marked selected.
package com.tf.chameleon.space;

public interface SpaceObject {
	void setSelected(boolean selected);
}
