// Stand-in for the showviewer utilities: shape access on a slide.
package com.tf.showviewer.util;

import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.showviewer.doc.SlideModel;

public final class SlideUtil {
	private SlideUtil() {
	}

	public static IShapeList getShapeList(SlideModel slide) {
		return slide.getShapeList();
	}

	/** The shape at the index, or null when the slide has fewer shapes. */
	public static IShape getShape(SlideModel slide, int index) {
		IShapeList list = slide.getShapeList();
		return list != null && index >= 0 && index < list.getShapeCount() ? list.getShape(index) : null;
	}
}
