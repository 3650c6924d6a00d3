// Stand-in for the showviewer drawing model: a shape's text box that also holds the styled text document.
package com.tf.showviewer.doc.drawingmodel;

import com.tf.showviewer.text.TextDocument;

/** The text of a slide shape: the plain paragraphs of the base and the styled TextDocument. */
public class ClientTextbox extends com.tf.drawing.ClientTextbox {

	private TextDocument document;

	public ClientTextbox() {
	}

	/** Copies the paragraphs and the text document. */
	public ClientTextbox(ClientTextbox source) {
		super(source);
		document = source.document != null ? new TextDocument(source.document) : null;
	}

	@Override
	public ClientTextbox copy() {
		return new ClientTextbox(this);
	}

	/** The styled text, or null. */
	public TextDocument getDocument() {
		return document;
	}

	public void setDocument(TextDocument document) {
		this.document = document;
	}
}
