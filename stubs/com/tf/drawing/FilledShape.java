// Stand-in for the tf drawing library: a shape used only for its fill (a slide background).
package com.tf.drawing;

/** A shape whose fill is painted over a given area, e.g. a slide background. */
public class FilledShape extends DrawingShape {

	public FilledShape() {
	}

	protected FilledShape(FilledShape source) {
		super(source);
	}
}
