// Stand-in for the tf drawing library: where a shape view is shown (its scale to view pixels).
package com.tf.drawing;

/** The context of a shape view. */
public interface ShapeContext {

	/** View pixels per document point (the slide view's zoom). */
	double getViewScale();
}
