// Stand-in for the showviewer slide views: makes the plain view of each kind of shape.
package com.tf.showviewer.slideview;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.DrawingShapeView;
import com.tf.drawing.DrawingView;
import com.tf.drawing.GroupShape;
import com.tf.drawing.GroupShapeView;
import com.tf.drawing.ShapeViewFactory;
import com.tf.drawing.ViewContainer;
import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.slideview.beltranview.BeltranShapeView;

public class BaseViewFactory implements ShapeViewFactory {
	protected ViewContainer container;

	public BaseViewFactory(ViewContainer container) {
		this.container = container;
	}

	/** A group view, a table view, or a drawing shape view with its text view attached. */
	public DrawingView createView(DrawingShape shape) {
		ViewContainer context = container;
		if (shape.isInGroup() && container.getView((DrawingShape) shape.getContainer()) instanceof ViewContainer) {
			context = (ViewContainer) container.getView((DrawingShape) shape.getContainer());
		}
		if (shape instanceof GroupShape) {
			return new GroupShapeView(shape, context);
		}
		if (shape instanceof Beltran) {
			return new BeltranShapeView((Beltran) shape, context);
		}
		DrawingShapeView view = new DrawingShapeView(shape, context);
		if (shape.getClientTextbox() != null) {
			container.attachTextView(shape, view);
		}
		return view;
	}
}
