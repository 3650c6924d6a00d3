// Stand-in for the tf drawing library: the text of a shape as plain paragraphs.
package com.tf.drawing;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The text of a shape: paragraphs with one style each, a vertical anchor and insets (points).
 * Subclasses that hold more override {@link #copy()}.
 */
public class ClientTextbox {

	public static final int ANCHOR_TOP = 0;
	public static final int ANCHOR_MIDDLE = 1;
	public static final int ANCHOR_BOTTOM = 2;

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	/** One paragraph: its text and style. */
	public static class Paragraph {
		private String text;
		private float fontSize = 18f;
		private Color color = Color.BLACK;
		private boolean bold, italic;
		private int alignment = ALIGN_LEFT;

		public Paragraph(String text) {
			this.text = text == null ? "" : text;
		}

		public Paragraph(Paragraph source) {
			text = source.text;
			fontSize = source.fontSize;
			color = source.color;
			bold = source.bold;
			italic = source.italic;
			alignment = source.alignment;
		}

		public String getText() { return text; }
		public void setText(String text) { this.text = text == null ? "" : text; }
		/** Font size in points. */
		public float getFontSize() { return fontSize; }
		public void setFontSize(float fontSize) { this.fontSize = fontSize; }
		public Color getColor() { return color; }
		public void setColor(Color color) { this.color = color; }
		public boolean isBold() { return bold; }
		public void setBold(boolean bold) { this.bold = bold; }
		public boolean isItalic() { return italic; }
		public void setItalic(boolean italic) { this.italic = italic; }
		public int getAlignment() { return alignment; }
		public void setAlignment(int alignment) { this.alignment = alignment; }
	}

	private final List<Paragraph> paragraphs = new ArrayList<>();
	private int anchor = ANCHOR_TOP;
	private double insetLeft = 7.2, insetTop = 3.6, insetRight = 7.2, insetBottom = 3.6;

	public ClientTextbox() {
	}

	/** Copies the paragraphs and layout of source. */
	public ClientTextbox(ClientTextbox source) {
		for (Paragraph p : source.paragraphs) {
			paragraphs.add(new Paragraph(p));
		}
		anchor = source.anchor;
		insetLeft = source.insetLeft;
		insetTop = source.insetTop;
		insetRight = source.insetRight;
		insetBottom = source.insetBottom;
	}

	/** A copy of this text box (used by the shape copy constructor). */
	public ClientTextbox copy() {
		return new ClientTextbox(this);
	}

	public List<Paragraph> getParagraphs() {
		return paragraphs;
	}

	public Paragraph addParagraph(String text) {
		Paragraph p = new Paragraph(text);
		paragraphs.add(p);
		return p;
	}

	/** The text of all paragraphs, separated by line feeds. */
	public String getText() {
		StringBuilder sb = new StringBuilder();
		for (Paragraph p : paragraphs) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(p.getText());
		}
		return sb.toString();
	}

	public boolean isEmpty() {
		return getText().trim().isEmpty();
	}

	public int getAnchor() {
		return anchor;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public double getInsetLeft() { return insetLeft; }
	public double getInsetTop() { return insetTop; }
	public double getInsetRight() { return insetRight; }
	public double getInsetBottom() { return insetBottom; }

	public void setInsets(double left, double top, double right, double bottom) {
		insetLeft = left;
		insetTop = top;
		insetRight = right;
		insetBottom = bottom;
	}
}
