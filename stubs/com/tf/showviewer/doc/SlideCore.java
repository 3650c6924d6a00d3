// Stand-in for the showviewer slide model: per-slide data a slide shares with its show copies (document, timing).
package com.tf.showviewer.doc;

import com.tf.showviewer.doc.anim.ShowTimeNode;

/**
 * The document and p:timing of one slide, shared by the slide and the SlideNodes made from it.
 * It also resolves a slide's layout and a layout's master.
 */
public class SlideCore {

	private final ShowDocument document;
	private ShowTimeNode timing;

	public SlideCore(ShowDocument document) {
		this.document = document;
	}

	public ShowDocument getDocument() {
		return document;
	}

	/** The tmRoot time node of p:timing, or null. */
	public ShowTimeNode getTiming() {
		return timing;
	}

	public void setTiming(ShowTimeNode timing) {
		this.timing = timing;
	}

	/** The layout of the slide, or null. */
	public SlideLayout getLayout(Slide slide) {
		return slide.getLayout();
	}

	/** The master of the layout; a master is its own master. */
	public SlideLayout getMaster(SlideLayout layout) {
		return layout.getMaster() != null ? layout.getMaster() : layout;
	}
}
