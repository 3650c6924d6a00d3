// Stand-in for the chameleon engine: notice that a property of a space item changed.
package com.tf.chameleon.space;

public class SpaceChange {
	final SpaceItem item;
	final Object property;

	public SpaceChange(SpaceItem item, Object property) {
		this.item = item;
		this.property = property;
	}
}
