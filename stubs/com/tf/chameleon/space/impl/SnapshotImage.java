// Stand-in for the chameleon engine: a transition image made from a rendered snapshot.
package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.TransitionImage;

import java.awt.Image;

public class SnapshotImage implements TransitionImage {
	final SpaceData data;
	private final Image image;

	public SnapshotImage(SpaceData data, Image image) {
		this.data = data;
		this.image = image;
	}

	public Image getImage() {
		return image;
	}
}
