/*
 * Copies a group for the show and copies each child through SlideShapes.copy, so the whole subtree
 * is made of show copies. Bounds changes, restoring and hiding are passed down to the children, so
 * the group and its members move, reset and show together.
 */
package com.tf.xshow.space;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.RectBounds;
import com.tf.drawing.ShapeBounds;

import java.awt.geom.Rectangle2D;

/**
 * The slide-show copy of a group; its children are copies too.
 */
public class GroupShapeModel extends GroupShape implements ShapeContainer, SlideShape {

	private final SlideShape.State state;

	public GroupShapeModel(GroupShape source) {
		super(source);
		state = new SlideShape.State(source);
		for (int i = 0; i < source.getShapeCount(); i++) {
			addShape(SlideShapes.copy(source.getShape(i)));
		}
	}

	public SlideShape.State getShapeState() {
		return state;
	}

	public IShape getParentShape() {
		return SlideShape.super.getParentShape();
	}

	/**
	 * New bounds move and scale the children with the group.
	 */
	@Override
	public void setBounds(ShapeBounds bounds) {
		Rectangle2D from = getBounds2D();
		super.setBounds(bounds);
		Rectangle2D to = getBounds2D();
		// Scaling is skipped in three cases: while state is null (a setBounds call from within the
		// superclass constructor), when the bounds did not change, and when the old box has zero
		// or negative size, which would divide by zero below.
		if (state == null || from == null || to == null || from.equals(to) || from.isEmpty()) {
			return;
		}
		double sx = to.getWidth() / from.getWidth();
		double sy = to.getHeight() / from.getHeight();
		for (int i = 0; i < getShapeCount(); i++) {
			DrawingShape child = getShape(i);
			Rectangle2D b = child.getBounds2D();
			if (b != null) {
				// Example: from (0,0,100,50) to (10,20,200,100) gives sx = sy = 2, so a child at
				// (25,10,20,10) moves to (60,40,40,20). Each value is rounded to an int.
				child.setBounds(new RectBounds((int) Math.round(to.getX() + (b.getX() - from.getX()) * sx),
						(int) Math.round(to.getY() + (b.getY() - from.getY()) * sy),
						(int) Math.round(b.getWidth() * sx), (int) Math.round(b.getHeight() * sy)));
			}
		}
		setBoundsDirty(true);
	}

	/**
	 * Puts back the group and then each child exactly as the document has them.
	 */
	public void restore() {
		SlideShape.super.restore();
		// The group goes first because its setBounds scales the children. Each child's own restore
		// then overwrites that scaling with its document bounds.
		for (int i = 0; i < getShapeCount(); i++) {
			((SlideShape) getShape(i)).restore();
		}
	}

	/**
	 * Shows or hides the group with its children.
	 */
	@Override
	public void setHidden(boolean hidden) {
		super.setHidden(hidden);
		for (int i = 0; i < getShapeCount(); i++) {
			getShape(i).setHidden(hidden);
		}
	}
}
