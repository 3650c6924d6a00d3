// Stand-in for the showviewer slide model: the shape list of a slide; shapes added to it get the slide as container.
package com.tf.showviewer.doc;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeList;

public class SlideShapeList extends ShapeList {

	private ShapeContainer owner;

	public SlideShapeList(ShapeContainer owner) {
		this.owner = owner;
	}

	public ShapeContainer getOwner() {
		return owner;
	}

	public void setOwner(ShapeContainer owner) {
		this.owner = owner;
	}

	@Override
	public void addShape(IShape shape) {
		super.addShape(shape);
		if (owner != null) {
			((DrawingShape) shape).setContainer(owner);
		}
	}
}
