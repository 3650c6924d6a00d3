/*
 * Subclasses ShapeTextView without adding behaviour, passing the document view, the shape's
 * drawing view and its text document straight to the superclass.
 */
package com.tf.xshow.space.text;

import com.tf.drawing.DrawingShapeView;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.text.view.ShapeTextView;

/**
 * The text view of a shape in the show: the shape's text laid out in its text box.
 */
public class SlideTextView extends ShapeTextView {

	public SlideTextView(DocumentView documentView, DrawingShapeView view, TextDocument document) {
		super(documentView, view, document);
	}
}
