// Stand-in for the showviewer text library: a node of a text document (root, paragraph or text run).
package com.tf.showviewer.text;

import java.util.ArrayList;
import java.util.List;

public class TextElement {
	final TextDocument document;
	/** Null for a leaf (a run of text). */
	final List<TextElement> children;
	TextAttributes attributes;
	/** Text of a leaf, null for branches. */
	String text;
	int start;
	int end;

	TextElement(TextDocument document, boolean leaf, TextAttributes attributes) {
		this.document = document;
		this.children = leaf ? null : new ArrayList<>();
		this.attributes = attributes != null ? attributes : new TextAttributes();
		this.text = leaf ? "" : null;
	}

	public boolean isLeaf() {
		return children == null;
	}

	public TextAttributes getAttributes() {
		return attributes;
	}

	public int getStartOffset() {
		return start;
	}

	public int getEndOffset() {
		return end;
	}

	public Object getDocument() {
		return document;
	}

	public int getElementCount() {
		return children == null ? 0 : children.size();
	}

	public TextElement getElement(int index) {
		return children.get(index);
	}

	/** The text of a leaf, or "" for a branch. */
	public String getText() {
		return text != null ? text : "";
	}
}
