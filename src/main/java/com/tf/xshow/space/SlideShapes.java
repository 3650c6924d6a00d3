/*
 * Turns a slide's document shapes into show copies and picks the copy class by shape kind. Groups
 * call back into copy through their constructor, so nested shapes are copied at every depth.
 */
package com.tf.xshow.space;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.util.ShapeTypes;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.beltran.Beltran;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the slide-show copies of a slide's shapes.
 */
public final class SlideShapes {

	private SlideShapes() {
	}

	/**
	 * Returns copies of the slide's shapes, in painting order.
	 */
	public static List<SlideShape> getShapes(Slide parent) {
		IShapeList shapes = parent.getShapeList();
		List<SlideShape> copies = new ArrayList<SlideShape>(shapes.getShapeCount());
		for (int i = 0; i < shapes.getShapeCount(); i++) {
			// The cast holds because every class that copy returns implements SlideShape. List
			// order follows the document index.
			copies.add((SlideShape) copy(shapes.getShape(i)));
		}
		return copies;
	}

	/**
	 * Copies one shape: tables, groups (with copies of their children), frames the show cannot
	 * paint, and plain shapes each get their own model.
	 */
	static DrawingShape copy(DrawingShape shape) {
		// The first matching test wins, so a table is never treated as a group or a host frame.
		if (shape instanceof Beltran) {
			return new BeltranShapeModel((Beltran) shape);
		} else if (shape instanceof GroupShape) {
			return new GroupShapeModel((GroupShape) shape);
		} else if (ShapeTypes.isHostFrame(shape.getShapeType())) {
			return new ShapeHostModel(shape);
		}
		return new ShapeModel(shape);
	}
}
