// Stand-in for the tf DrawingML library: a fill read from DrawingML (e.g. a table style background).
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.FillFormat;
import com.tf.drawing.GradientStop;

/** Wraps a fill; its gradient stops are the fill's own array, so writing an element changes the fill. */
public class PictureFillContext {

	private final FillFormat fill;

	public PictureFillContext(FillFormat fill) {
		this.fill = fill;
	}

	public FillFormat getFill() {
		return fill;
	}

	/** The gradient stops (never null). */
	public GradientStop[] getGradientStops() {
		if (fill.getGradientStops() == null) {
			fill.setGradientStops(new GradientStop[0]);
		}
		return fill.getGradientStops();
	}
}
