// Stand-in for the showviewer utilities: placeholder kinds of shapes (title, body...).
package com.tf.showviewer.util;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShape;

import java.util.Arrays;
import java.util.List;

public final class PlaceholderUtil {
	public static final int NONE = -1;
	public static final int TITLE = 0;
	public static final int BODY = 1;
	public static final int CENTER_TITLE = 2;
	public static final int SUBTITLE = 3;
	public static final int OBJECT = 8;

	/** OOXML ST_PlaceholderType names, indexed by type number. */
	private static final List<String> NAMES = Arrays.asList("title", "body", "ctrTitle", "subTitle", "dt",
			"sldNum", "ftr", "hdr", "obj", "chart", "tbl", "clipArt", "dgm", "media", "sldImg", "pic");

	private PlaceholderUtil() {
	}

	/** The placeholder type number, or NONE when the shape is no placeholder. */
	public static int getPlaceholderType(IShape shape) {
		if (!(shape instanceof DrawingShape)) {
			return NONE;
		}
		String name = ((DrawingShape) shape).getPlaceholderType();
		if (name == null) {
			return NONE;
		}
		int i = NAMES.indexOf(name);
		// p:ph without a known type is an object placeholder
		return i >= 0 ? i : OBJECT;
	}

	public static boolean isPlaceholder(IShape shape) {
		return getPlaceholderType(shape) != NONE;
	}

	public static boolean isTitleType(int type) {
		return type == TITLE || type == CENTER_TITLE;
	}

	public static boolean isBodyType(int type) {
		return type == BODY || type == SUBTITLE || type == OBJECT;
	}

	public static boolean isTitleShape(IShape shape) {
		return isTitleType(getPlaceholderType(shape));
	}

	public static boolean isBodyShape(IShape shape) {
		return isBodyType(getPlaceholderType(shape));
	}
}
