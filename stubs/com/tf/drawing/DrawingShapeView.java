// Stand-in for the tf drawing library: the view of a shape that can carry a text view.
package com.tf.drawing;

import com.tf.showviewer.text.view.ShapeTextView;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/** A shape view with an optional attached text view (painted by the ShapePainter when it can paint). */
public class DrawingShapeView extends ShapeView {

	private Object textView;

	public DrawingShapeView(DrawingShape model, ShapeContext context) {
		super(model, context);
	}

	@Override
	public Object getTextView() {
		return textView;
	}

	public void setTextView(Object textView) {
		this.textView = textView;
		dirty = true;
	}

	/** Marks the text for painting again after its layout changed. */
	public void updateTextLayout() {
		if (textView instanceof ShapeTextView) {
			((ShapeTextView) textView).invalidateLayout();
		}
		dirty = true;
	}

	/** The box the text sits in before its insets: the unrotated frame in view pixels. */
	public Rectangle2D getTextBoxBounds() {
		return getPlacement().getBox();
	}

	/** The text box as a path in view pixels (rotation applied), or null without text. */
	public GeneralPath getTextPath() {
		ClientTextbox text = model.getClientTextbox();
		if (textView == null && (text == null || text.isEmpty())) {
			return null;
		}
		Rectangle2D frame = getTextBoxBounds();
		return new GeneralPath(com.tf.drawing.util.TransformUtil.createRotation(getRotation(), frame.getCenterX(),
				frame.getCenterY()).createTransformedShape(frame));
	}
}
