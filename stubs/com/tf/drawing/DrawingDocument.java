// Stand-in for the tf drawing library: the document that owns shapes and their pictures.
package com.tf.drawing;

/** A drawing document. */
public interface DrawingDocument {

	/** The pictures of the document. */
	ImageStore getImageStore();

	/** The document's current slide (a container whose image store is the document's). */
	ShapeContainer getSlide();
}
