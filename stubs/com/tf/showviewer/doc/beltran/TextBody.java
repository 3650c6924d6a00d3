// Stand-in for the showviewer table model: the text body of a table cell.
package com.tf.showviewer.doc.beltran;

import com.tf.showviewer.text.TextDocument;

public class TextBody {
	private final TextDocument document;

	public TextBody(TextDocument document) {
		this.document = document != null ? document : new TextDocument();
	}

	public TextDocument getDefaultStyledDocument() {
		return document;
	}
}
