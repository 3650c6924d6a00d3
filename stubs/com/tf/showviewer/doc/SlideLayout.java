// Stand-in for the showviewer slide model: a slide layout or a slide master (its shapes, background, master).
package com.tf.showviewer.doc;

import com.tf.drawing.FilledShape;

/** A layout (with a master) or a master (without one). */
public class SlideLayout extends ShowSlide {

	private final ShowDocument document;
	private final SlideLayout master;
	private final Integer layoutId;
	private String name;

	public SlideLayout(ShowDocument document, SlideLayout master, Integer layoutId) {
		this.document = document;
		this.master = master;
		this.layoutId = layoutId;
	}

	@Override
	public ShowDocument getDocument() {
		return document;
	}

	/** The master of a layout; null for a master. */
	public SlideLayout getMaster() {
		return master;
	}

	/** A document-wide number of this layout or master. */
	public Integer getLayoutId() {
		return layoutId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The sheet whose background this one shows: itself, else its master; null when none has one. */
	public SlideLayout getBackgroundOwner() {
		return getBackground() != null ? this : master != null ? master.getBackgroundOwner() : null;
	}

	public FilledShape getBackgroundFill() {
		SlideLayout owner = getBackgroundOwner();
		return owner != null ? owner.getBackground() : null;
	}

	@Override
	public String toString() {
		return (master == null ? "Master[" : "Layout[") + layoutId + ", " + name + "]";
	}
}
