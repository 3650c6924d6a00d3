/*
 * Builds the view for each slide shape. The shape's type picks a group view, an error widget, a
 * Beltran widget, a ShapeWidget or a drawing-shape widget, and anything else falls back to the
 * base factory with a debug log entry. A grouped shape gets its group's view as its view context,
 * and any other shape gets the slide's container.
 */
package com.tf.xshow.space;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.DrawingView;
import com.tf.drawing.ShapeView;
import com.tf.drawing.TextHolder;
import com.tf.drawing.ViewContainer;
import com.tf.drawing.util.ShapeTypes;
import com.tf.showviewer.slideview.BaseViewFactory;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;

/**
 * A factory for slide shape views.
 *
 */
public class ViewFactory extends BaseViewFactory {
	public ViewFactory(SlideSpaceView v) {
		super(v);
	}

	@Override
	public DrawingView createView(DrawingShape shape) {
		DrawingView widget = null;

		ViewContainer vctx = getViewContext(shape);
		// The checks run in this order and the first match decides, so a shape that matches an
		// earlier type never reaches a later branch.
		if (shape instanceof ShapeContainer) {
			widget = new GroupView((ShapeContainer) shape, vctx);
		} else if (shape instanceof ShapeHostModel) {
			// Host models get a widget that carries an UnsupportedOperationException as its error.
			widget = new ErrorShapeWidget((ShapeHostModel) shape, vctx);
			((ErrorShapeWidget) widget).setError(new UnsupportedOperationException("Cannot paint " + shape));
		} else if (shape instanceof BeltranShapeModel) {
			widget = new BeltranShapeWidget((BeltranShapeModel) shape, vctx);
		} else if (shape instanceof ShapeModel) {
			if (ShapeTypes.isWidgetType(shape.getShapeType())) {
				widget = new ShapeWidget((ShapeModel) shape, vctx);
			} else {
				widget = new DrawingShapeWidget((ShapeModel) shape, vctx);
				// A text view is attached only when the shape has a client textbox and the new
				// widget has none yet.
				if (shape.getClientTextbox() != null && widget.getTextView() == null) {
					container.attachTextView((TextHolder)shape, (ShapeView)widget);
				}
			}
		}

		if (widget == null) {
			// create fallback
			widget = super.createView(shape);
			
			DebugLog.log(DebugCategory.SHOW, "Unexpected view created for :" + shape);
		}

		return widget;
	}

	private ViewContainer getViewContext(DrawingShape shape) {
		// For a grouped shape, the context is the view already made for its group container.
		if (shape.isInGroup()) {
			return (ViewContainer) container.getView( (DrawingShape) shape.getContainer());
		}
		return container;
	}
}
