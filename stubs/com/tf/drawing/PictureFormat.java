// Stand-in for the tf drawing library: the picture data of a picture shape.
package com.tf.drawing;

/** The picture of a shape: an index into the document's ImageStore, -1 for none. */
public class PictureFormat {

	private int imageIndex = -1;

	public PictureFormat() {
	}

	public PictureFormat(PictureFormat source) {
		this.imageIndex = source.imageIndex;
	}

	public int getImageIndex() {
		return imageIndex;
	}

	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}
}
