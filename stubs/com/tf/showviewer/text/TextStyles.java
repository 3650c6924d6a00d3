// Stand-in for the showviewer text library: keys and typed access for TextAttributes.
package com.tf.showviewer.text;

import java.awt.Color;

public final class TextStyles {
	public static final String FONT_SIZE = "fontSize";
	public static final String FONT_SCALE = "fontScale";
	public static final String FONT_FAMILY = "fontFamily";
	public static final String BOLD = "bold";
	public static final String ITALIC = "italic";
	public static final String UNDERLINE = "underline";
	public static final String COLOR = "color";
	public static final String ALIGNMENT = "alignment";

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	/** Font size used when none is set, in points. */
	public static final int DEFAULT_FONT_SIZE = 18;

	private TextStyles() {
	}

	/** Font size in points. */
	public static int getFontSize(TextAttributes a) {
		Object v = a == null ? null : a.get(FONT_SIZE);
		return v instanceof Integer ? (Integer) v : DEFAULT_FONT_SIZE;
	}

	public static void setFontSize(TextAttributes a, int points) {
		a.put(FONT_SIZE, points);
	}

	/** Scale of the font size in thousandths: 1000 keeps the size. */
	public static int getFontScale(TextAttributes a) {
		Object v = a == null ? null : a.get(FONT_SCALE);
		return v instanceof Integer ? (Integer) v : 1000;
	}

	public static void setFontScale(TextAttributes a, int scale) {
		a.put(FONT_SCALE, scale);
	}

	public static String getFontFamily(TextAttributes a) {
		Object v = a == null ? null : a.get(FONT_FAMILY);
		return v instanceof String ? (String) v : "SansSerif";
	}

	public static void setFontFamily(TextAttributes a, String family) {
		a.put(FONT_FAMILY, family);
	}

	public static boolean isBold(TextAttributes a) {
		return a != null && Boolean.TRUE.equals(a.get(BOLD));
	}

	public static void setBold(TextAttributes a, boolean b) {
		a.put(BOLD, b);
	}

	public static boolean isItalic(TextAttributes a) {
		return a != null && Boolean.TRUE.equals(a.get(ITALIC));
	}

	public static void setItalic(TextAttributes a, boolean b) {
		a.put(ITALIC, b);
	}

	public static boolean isUnderline(TextAttributes a) {
		return a != null && Boolean.TRUE.equals(a.get(UNDERLINE));
	}

	public static void setUnderline(TextAttributes a, boolean b) {
		a.put(UNDERLINE, b);
	}

	/** Text colour, black when none is set. */
	public static Color getColor(TextAttributes a) {
		Object v = a == null ? null : a.get(COLOR);
		return v instanceof Color ? (Color) v : Color.BLACK;
	}

	public static void setColor(TextAttributes a, Color c) {
		a.put(COLOR, c);
	}

	/** Paragraph alignment, one of the ALIGN_ constants. */
	public static int getAlignment(TextAttributes a) {
		Object v = a == null ? null : a.get(ALIGNMENT);
		return v instanceof Integer ? (Integer) v : ALIGN_LEFT;
	}

	public static void setAlignment(TextAttributes a, int alignment) {
		a.put(ALIGNMENT, alignment);
	}
}
