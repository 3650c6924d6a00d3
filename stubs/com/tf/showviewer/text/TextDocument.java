// Stand-in for the showviewer text library: styled text of a shape or table cell as paragraphs of runs.
package com.tf.showviewer.text;

import com.tf.drawing.ClientTextbox;
import com.tf.drawing.DrawingShape;

public class TextDocument implements TextContent {
	public static final int ANCHOR_TOP = 0;
	public static final int ANCHOR_MIDDLE = 1;
	public static final int ANCHOR_BOTTOM = 2;

	private final TextElement root;
	private TextAttributes defaultAttributes = new TextAttributes();
	/** Left, top, right and bottom insets in points. */
	private double[] insets = { 7.2, 3.6, 7.2, 3.6 };
	private int verticalAnchor = ANCHOR_TOP;
	private boolean wrap = true;
	private DrawingShape ownerShape;
	private int length;
	private int version;

	public TextDocument() {
		root = new TextElement(this, false, null);
	}

	/** Deep copy: the copy's elements and attributes are its own. */
	public TextDocument(TextDocument source) {
		this();
		defaultAttributes = new TextAttributes(source.defaultAttributes);
		insets = source.insets.clone();
		verticalAnchor = source.verticalAnchor;
		wrap = source.wrap;
		for (TextElement p : source.root.children) {
			addParagraph(new TextAttributes(p.attributes));
			for (TextElement r : p.children) {
				addRun(r.text, new TextAttributes(r.attributes));
			}
		}
	}

	/** A document with one run per paragraph of the text box, with its style, insets and anchor. */
	public TextDocument(ClientTextbox box) {
		this();
		insets = new double[] { box.getInsetLeft(), box.getInsetTop(), box.getInsetRight(), box.getInsetBottom() };
		verticalAnchor = box.getAnchor();
		for (ClientTextbox.Paragraph p : box.getParagraphs()) {
			TextAttributes a = new TextAttributes();
			TextStyles.setFontSize(a, Math.round(p.getFontSize()));
			TextStyles.setColor(a, p.getColor());
			TextStyles.setBold(a, p.isBold());
			TextStyles.setItalic(a, p.isItalic());
			TextAttributes pa = new TextAttributes(a);
			TextStyles.setAlignment(pa, p.getAlignment());
			addParagraph(pa);
			addRun(p.getText(), a);
		}
	}

	public TextElement getRootElement() {
		return root;
	}

	/** Attributes every paragraph and run falls back to. */
	public TextAttributes getDefaultAttributes() {
		return defaultAttributes;
	}

	public TextElement addParagraph(TextAttributes attributes) {
		TextElement p = new TextElement(this, false, attributes);
		root.children.add(p);
		updateOffsets();
		return p;
	}

	/** Appends a run to the last paragraph, starting one when there is none. */
	public TextElement addRun(String text, TextAttributes attributes) {
		if (root.children.isEmpty()) {
			addParagraph(null);
		}
		TextElement p = root.children.get(root.children.size() - 1);
		TextElement r = new TextElement(this, true, attributes);
		r.text = text != null ? text : "";
		p.children.add(r);
		updateOffsets();
		return r;
	}

	/** Paragraphs are separated by one '\n'; a paragraph's end includes its separator. */
	private void updateOffsets() {
		int pos = 0;
		int n = root.children.size();
		for (int i = 0; i < n; i++) {
			TextElement p = root.children.get(i);
			p.start = pos;
			for (TextElement r : p.children) {
				r.start = pos;
				pos += r.text.length();
				r.end = pos;
			}
			if (i < n - 1) {
				pos++;
			}
			p.end = pos;
		}
		root.start = 0;
		root.end = pos;
		length = pos;
	}

	public int getLength() {
		return length;
	}

	public String getText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < root.children.size(); i++) {
			if (i > 0) {
				sb.append('\n');
			}
			for (TextElement r : root.children.get(i).children) {
				sb.append(r.text);
			}
		}
		return sb.toString();
	}

	public String getText(int offset, int len) throws TextLocationException {
		if (offset < 0 || len < 0 || offset + len > length) {
			throw new TextLocationException("Invalid text location " + offset + "+" + len + " of " + length);
		}
		return getText().substring(offset, offset + len);
	}

	/** Applies attributes to the characters in the range, splitting runs at its ends. */
	public void setCharacterAttributes(int offset, int len, TextAttributes attrs, boolean replace) {
		int endOffset = offset + len;
		for (TextElement p : root.children) {
			for (int i = 0; i < p.children.size(); i++) {
				TextElement r = p.children.get(i);
				if (r.end <= offset || r.start >= endOffset || r.start == r.end) {
					continue;
				}
				if (r.start < offset) {
					i = split(p, i, offset - r.start);
					r = p.children.get(i);
				}
				if (r.end > endOffset) {
					split(p, i, endOffset - r.start);
					r = p.children.get(i);
				}
				if (replace) {
					r.attributes = new TextAttributes(attrs);
				} else {
					r.attributes.putAll(attrs);
				}
			}
		}
		version++;
	}

	/** Splits run i of p at the given position; returns the index of the second part. */
	private int split(TextElement p, int i, int at) {
		TextElement r = p.children.get(i);
		TextElement tail = new TextElement(this, true, new TextAttributes(r.attributes));
		tail.text = r.text.substring(at);
		r.text = r.text.substring(0, at);
		p.children.add(i + 1, tail);
		updateOffsets();
		return i + 1;
	}

	/** Marks the layout of the range stale; views lay the text out again when they paint next. */
	public void reformat(int offset, int len) {
		version++;
	}

	/** Changes whenever text or attributes change; views compare it to know when to relayout. */
	public int getVersion() {
		return version;
	}

	public DrawingShape getOwnerShape() {
		return ownerShape;
	}

	public void setOwnerShape(DrawingShape shape) {
		this.ownerShape = shape;
	}

	/** Left, top, right and bottom insets in points. */
	public double[] getInsets() {
		return insets;
	}

	public void setInsets(double left, double top, double right, double bottom) {
		insets = new double[] { left, top, right, bottom };
	}

	public int getVerticalAnchor() {
		return verticalAnchor;
	}

	public void setVerticalAnchor(int anchor) {
		this.verticalAnchor = anchor;
	}

	public boolean isWrap() {
		return wrap;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}
}
