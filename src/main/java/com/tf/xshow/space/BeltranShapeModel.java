/*
 * Wraps a table as a show copy that keeps its document source in a SlideShape.State and flags its
 * outline for recomputation whenever its bounds change.
 */
package com.tf.xshow.space;

import com.tf.drawing.ShapeBounds;
import com.tf.showviewer.doc.beltran.Beltran;

/**
 * The slide-show copy of a table.
 */
public class BeltranShapeModel extends Beltran implements SlideShape {

	private final SlideShape.State state;

	public BeltranShapeModel(Beltran source) {
		super(source);
		state = new SlideShape.State(source);
	}

	public SlideShape.State getShapeState() {
		return state;
	}

	/** New bounds make the views compute their outline again. */
	@Override
	public void setBounds(ShapeBounds bounds) {
		super.setBounds(bounds);
		// The state is still null if the superclass constructor calls setBounds, so that call sets
		// no flag.
		if (state != null) {
			setBoundsDirty(true);
		}
	}
}
