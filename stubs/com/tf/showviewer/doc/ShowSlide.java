// Stand-in for the showviewer slide model: what slides, layouts and masters share (shapes, background).
package com.tf.showviewer.doc;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.FilledShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;

public abstract class ShowSlide implements com.tf.drawing.ShapeContainer {

	/** The shapes, back to front; shapes added here get this sheet as container. */
	protected IShapeList shapeList = new SlideShapeList(this);

	private FilledShape background;

	public abstract ShowDocument getDocument();

	public IShapeList getShapeList() {
		return shapeList;
	}

	/** The sheet's own background (p:bg), or null when it inherits one. */
	public FilledShape getBackground() {
		return background;
	}

	public void setBackground(FilledShape background) {
		this.background = background;
	}

	/** The shape with the id, searched in groups too, or null. */
	public IShape findShapeById(Long id) {
		return id == null ? null : findShape(shapeList, null, id.longValue());
	}

	private static IShape findShape(IShapeList list, GroupShape group, long id) {
		int n = list != null ? list.getShapeCount() : group.getShapeCount();
		for (int i = 0; i < n; i++) {
			DrawingShape s = list != null ? list.getShape(i) : group.getShape(i);
			if (s.getShapeId() == id) {
				return s;
			}
			if (s instanceof GroupShape) {
				IShape found = findShape(null, (GroupShape) s, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
