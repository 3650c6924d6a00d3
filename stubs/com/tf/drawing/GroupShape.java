// Stand-in for the tf drawing library: a group of shapes.
package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * A group: a shape that holds child shapes (children bounds are in slide points, like any shape).
 */
public class GroupShape extends DrawingShape implements ShapeContainer, GroupContainer {

	private final List<DrawingShape> children = new ArrayList<>();

	public GroupShape() {
	}

	/** Copies the group's own data; the children are NOT copied (the copier adds its own). */
	protected GroupShape(GroupShape source) {
		super(source);
	}

	public GroupContainer getChildShapes() {
		return this;
	}

	public int getShapeCount() {
		return children.size();
	}

	public DrawingShape getShape(int index) {
		return children.get(index);
	}

	/** Adds a child and makes this group its container. */
	public void addShape(DrawingShape child) {
		children.add(child);
		child.setContainer(this);
	}
}
