// Stand-in for the showviewer drawing model: the text box of a slide shape (text document by its second name).
package com.tf.showviewer.doc.drawingmodel;

import com.tf.showviewer.text.TextDocument;

public class ShowClientTextbox extends ClientTextbox {

	public ShowClientTextbox() {
	}

	public ShowClientTextbox(ShowClientTextbox source) {
		super(source);
	}

	@Override
	public ShowClientTextbox copy() {
		return new ShowClientTextbox(this);
	}

	/** Same as {@link #getDocument()}. */
	public TextDocument getTextDocument() {
		return getDocument();
	}
}
