// Stand-in for the chameleon engine: data a transition image carries along.
package com.tf.chameleon.space.impl;

public class SpaceData {
	final Object data;
	final Object source;

	public SpaceData(Object data, Object source) {
		this.data = data;
		this.source = source;
	}
}
