// Stand-in for the chameleon engine: told when a space item changes.
package com.tf.chameleon.space;

public interface SpaceListener {
	void onChange(SpaceEvent event);
}
