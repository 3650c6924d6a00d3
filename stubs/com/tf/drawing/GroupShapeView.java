// Stand-in for the tf drawing library: the view of a group; it draws its children's views.
package com.tf.drawing;

import com.tf.chameleon.space.SpaceItem;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * A group view. Child views come from the container this view sits in (one cache per slide view);
 * children are laid out in slide points like any shape.
 */
public class GroupShapeView implements DrawingView, ViewContainer {

	protected IShape model;
	protected ViewContainer context;

	public GroupShapeView(IShape model, ViewContainer context) {
		this.model = model;
		this.context = context;
	}

	public DrawingShape getShape() {
		return (DrawingShape) model;
	}

	public double getViewScale() {
		return context == null ? 1.0 : context.getViewScale();
	}

	public DrawingView getView(DrawingShape shape) {
		return context == null ? null : context.getView(shape);
	}

	@Override
	public void attachTextView(DrawingShape shape, DrawingShapeView view) {
		if (context != null) {
			context.attachTextView(shape, view);
		}
	}

	/** The group's own frame in view pixels. */
	public Rectangle getFrame() {
		Rectangle2D b = model.getBounds2D();
		double s = getViewScale();
		return b == null ? new Rectangle() : new Rectangle2D.Double(b.getX() * s, b.getY() * s, b.getWidth() * s, b.getHeight() * s).getBounds();
	}

	public Rectangle getBounds() {
		return getFrame();
	}

	/** Draws the children in order; a child that is a space item paints itself (so its own state applies). */
	public void draw(Graphics g) {
		if (!(model instanceof GroupShape)) {
			return;
		}
		GroupContainer children = ((GroupShape) model).getChildShapes();
		for (int i = 0; i < children.getShapeCount(); i++) {
			DrawingView view = getView(children.getShape(i));
			if (view instanceof SpaceItem) {
				((SpaceItem) view).paint(g);
			} else if (view != null) {
				view.draw(g);
			}
		}
	}

	/** Called when a property of the group changed; nothing to do here. */
	protected void onPropertyChanged(Object property) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + model + "]";
	}
}
