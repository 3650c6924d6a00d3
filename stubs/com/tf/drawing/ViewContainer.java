// Stand-in for the tf drawing library: a view that holds shape views (a slide view, a group view).
package com.tf.drawing;

/** Holds the views of shapes and attaches text views to them. */
public interface ViewContainer extends ShapeContext {

	/** The (cached) view of a shape held by this container or one of its groups. */
	DrawingView getView(DrawingShape shape);

	/** Attaches a text view to the view of a shape with text. */
	default void attachTextView(TextHolder holder, ShapeView view) {
		if (holder instanceof DrawingShape && view instanceof DrawingShapeView) {
			attachTextView((DrawingShape) holder, (DrawingShapeView) view);
		}
	}

	/** Does nothing here; a slide view makes the text view. */
	default void attachTextView(DrawingShape shape, DrawingShapeView view) {
	}
}
