/*
 * Copies a plain shape for the show and keeps its document source in a SlideShape.State.
 * Hit-testing follows visibility, and new bounds flag the outline as dirty.
 */
package com.tf.xshow.space;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeBounds;

/**
 * The slide-show copy of a plain shape or picture.
 */
public class ShapeModel extends DrawingShape implements SlideShape {

	private final SlideShape.State state;

	public ShapeModel(DrawingShape source) {
		super(source);
		state = new SlideShape.State(source);
	}

	public SlideShape.State getShapeState() {
		return state;
	}

	/** Shapes are hit-tested only while shown. */
	public boolean isSelectable() {
		return isShown();
	}

	/** New bounds make the views compute their outline again. */
	@Override
	public void setBounds(ShapeBounds bounds) {
		super.setBounds(bounds);
		// The state is null while the superclass constructor runs, so a setBounds call from there
		// leaves the flag alone.
		if (state != null) {
			setBoundsDirty(true);
		}
	}
}
