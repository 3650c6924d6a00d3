// Stand-in for the tf drawing library: the painted outline of a shape view.
package com.tf.drawing.util;

import com.tf.drawing.DrawingShapeView;
import com.tf.drawing.ShapeView;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

public final class OutlineUtil {

	private OutlineUtil() {
	}

	/**
	 * The area a view paints, in view pixels: its geometry (with flips and rotation when transformed),
	 * plus the line width when line, plus the text area when text. Effects add nothing here.
	 */
	public static Shape getOutline(ShapeView view, boolean line, boolean text, boolean effects, boolean transformed) {
		GeneralPath path = transformed ? view.getOutlinePath()
				: new GeneralPath(view.getGeometry().createShape(view.getPlacement().getBox()));
		if (path == null) {
			return new GeneralPath();
		}
		if (line && view.getLineWidth() > 0) {
			path.append(new BasicStroke((float) view.getLineWidth()).createStrokedShape(path), false);
		}
		if (text && view instanceof DrawingShapeView) {
			GeneralPath textPath = ((DrawingShapeView) view).getTextPath();
			if (textPath != null) {
				path.append(textPath, false);
			}
		}
		return path;
	}
}
