// Stand-in for the tf drawing library: what holds shapes (a slide, a group).
package com.tf.drawing;

/** Holds shapes; knows their document. */
public interface ShapeContainer {

	DrawingDocument getDocument();

	/** The document's pictures, or null without a document. */
	default ImageStore getImageStore() {
		DrawingDocument doc = getDocument();
		return doc == null ? null : doc.getImageStore();
	}
}
