// Stand-in for the tf drawing library: shape type numbers and their classes.
package com.tf.drawing.util;

/** Shape type numbers (the Office drawing numbering) and tests on them. */
public final class ShapeTypes {

	public static final int NOT_PRIMITIVE = 0;
	public static final int RECTANGLE = 1;
	public static final int ROUND_RECTANGLE = 2;
	public static final int ELLIPSE = 3;
	public static final int DIAMOND = 4;
	public static final int TRIANGLE = 5;
	public static final int RIGHT_TRIANGLE = 6;
	public static final int PARALLELOGRAM = 7;
	public static final int HEXAGON = 9;
	public static final int LINE = 20;
	public static final int PICTURE = 75;
	/** A frame the player cannot draw (chart, OLE object, diagram, media). */
	public static final int HOST_FRAME = 201;
	public static final int TEXT_BOX = 202;

	private ShapeTypes() {
	}

	public static boolean isPicture(int type) {
		return type == PICTURE;
	}

	public static boolean isHostFrame(int type) {
		return type == HOST_FRAME;
	}

	/** Shapes shown by a plain widget, without a text view: pictures and host frames. */
	public static boolean isWidgetType(int type) {
		return type == PICTURE || type == HOST_FRAME;
	}

	/** The type for a DrawingML preset geometry name (a:prstGeom prst); RECTANGLE when unknown. */
	public static int fromPresetName(String prst) {
		if (prst == null) {
			return RECTANGLE;
		}
		switch (prst) {
		case "roundRect": case "snipRoundRect": case "round1Rect": case "round2SameRect": return ROUND_RECTANGLE;
		case "ellipse": case "flowChartConnector": return ELLIPSE;
		case "diamond": case "flowChartDecision": return DIAMOND;
		case "triangle": return TRIANGLE;
		case "rtTriangle": return RIGHT_TRIANGLE;
		case "parallelogram": return PARALLELOGRAM;
		case "hexagon": return HEXAGON;
		case "line": case "straightConnector1": return LINE;
		default: return RECTANGLE;
		}
	}
}
