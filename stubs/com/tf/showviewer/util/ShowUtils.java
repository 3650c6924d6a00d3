// Stand-in for the showviewer utilities: finds the background fill of a table style.
package com.tf.showviewer.util;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureFillContext;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.ShowSlide;
import com.tf.showviewer.doc.beltran.handler.TableStyleHandler;
import com.tf.showviewer.doc.beltran.style.template.DefaultTableStyle;

public final class ShowUtils {
	private ShowUtils() {
	}

	/** The table background (a:tblBg) fill of the style with the id, or null. */
	public static PictureFillContext findTableStyleFill(ShowSlide slide, ShowDocument document, Integer styleId) {
		DefaultTableStyle style = TableStyleHandler.findStyle(styleId);
		return style != null ? style.getBackgroundFill() : null;
	}
}
