// Stand-in for the showviewer slide views: what a slide view shows (a slide, and the document view that scales it).
package com.tf.showviewer.slideview;

import com.tf.showviewer.doc.SlideModel;
import com.tf.showviewer.documentview.DocumentView;

public class SlideViewModel {
	private final SlideModel slide;
	private final DocumentView documentView;

	/** With a null document view, one view pixel is one point. */
	public SlideViewModel(SlideModel slide, DocumentView documentView) {
		this.slide = slide;
		this.documentView = documentView;
	}

	public SlideModel getSlide() {
		return slide;
	}

	public DocumentView getDocumentView() {
		return documentView;
	}
}
