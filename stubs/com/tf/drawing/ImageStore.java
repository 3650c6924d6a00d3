// Stand-in for the tf drawing library: the pictures of a document, by index.
package com.tf.drawing;

import com.tf.common.imageutil.DrawableImage;
import com.thinkfree.io.ByteSources;

import java.util.ArrayList;
import java.util.List;

/** Pictures by index; each keeps its bytes and decodes on first use. */
public class ImageStore {

	private final List<DrawableImage> images = new ArrayList<>();

	/** Adds encoded picture bytes and returns their index. */
	public synchronized int addImage(byte[] data) {
		images.add(new DrawableImage(ByteSources.fromBytes(data == null ? new byte[0] : data), 1));
		return images.size() - 1;
	}

	/** The picture at index, or null when there is none. */
	public synchronized DrawableImage getImage(int index) {
		return index >= 0 && index < images.size() ? images.get(index) : null;
	}
}
