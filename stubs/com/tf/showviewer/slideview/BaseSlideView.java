// Stand-in for the showviewer slide views: the slide view of the player; its size is in points for the subclass to scale.
package com.tf.showviewer.slideview;

import com.tf.showviewer.doc.SlideModel;
import com.tf.showviewer.documentview.DocumentView;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class BaseSlideView extends SlideView {

	public BaseSlideView(SlideModel slide, DocumentView documentView) {
		super(new SlideViewModel(slide, documentView));
	}

	/** The slide size in points. */
	@Override
	public Dimension getSize() {
		return getSlideSize();
	}

	/** (0, 0) and getSize(). */
	public Rectangle getBounds() {
		Dimension d = getSize();
		return new Rectangle(0, 0, d.width, d.height);
	}

	public void paintBackground(Graphics g) {
		paintBackground(g, true);
	}

	/** The shapes, then their overlay layer. */
	public void paintContent(Graphics g) {
		paintShapes(g);
		paintOverlay(g);
	}
}
