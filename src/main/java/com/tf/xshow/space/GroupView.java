/*
 * Views a group shape as one space item built from its child views. Bounds and outline are
 * combined from the children, which getChildren rebuilds on every call from the group's child
 * shapes. Cursor, actions, painting and the description come from a PictureFillHelper built around
 * this view. Visibility is read from and written to the ShapeContainer model. Painting goes
 * through the helper, which calls back into paintBackground and paintContent.
 */
package com.tf.xshow.space;

import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.SpaceItemView;
import com.tf.chameleon.space.action.SpaceAction;
import com.tf.drawing.GroupContainer;
import com.tf.drawing.GroupShape;
import com.tf.drawing.GroupShapeView;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.ViewContainer;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Simple Shape Container.
 *
 */
public class GroupView extends GroupShapeView implements ShapeGroup {
	/**
	 * Field initializers run right after super(model, context), so the model is already set when
	 * the helper reads it while building its actions and filter.
	 */
	private final PictureFillHelper viewHelper = new PictureFillHelper(this);

	public GroupView(ShapeContainer model, ViewContainer context) {
		super(model, context);
	}

	@Override public void refresh() {
	}

	@Override
	public SpaceItem getModel() {
		return (SpaceItem)model;
	}

	@Override
	public Rectangle getBounds() {
		// The result is the union of the children's bounds. The first child's rectangle is the
		// starting value, and null children bounds are skipped after that. With no children the
		// result is null.
		Rectangle rect = null;

		for (SpaceItemView child : (List<SpaceItemView>)getChildren()) {
			ShapeGroup shapeChild = (ShapeGroup)child;
			Rectangle childBounds = shapeChild.getBounds();
			if (rect == null) {
				rect = childBounds;
			} else if (childBounds != null) {
				rect.add(childBounds);
			}
		}
		
		return rect;
	}

	@Override
	public Point getPosition() {
		return getFrame().getLocation();
	}

	@Override
	public Dimension getDimension() {
		return getFrame().getSize();
	}

	@Override
	public Cursor getCursor() {
		return viewHelper.getCursor();
	}

	@Override
	public SpaceAction getPrimaryAction() {
		return viewHelper.getClickAction();
	}

	@Override
	public SpaceAction getSecondaryAction() {
		return viewHelper.getHoverAction();
	}

	@Override
	public List getChildren() {
		// A new list is built on each call, one view per child shape in the group's order. An
		// empty list is returned when there is no child container or it holds no shapes.
		GroupContainer group = ((GroupShape)getShape()).getChildShapes();
		if (group != null && group.getShapeCount() > 0) {
			List children = new ArrayList(group.getShapeCount());
			int count = group.getShapeCount();
			for (int i = 0; i < count; ++i) {
				children.add((SpaceItemView)getView(group.getShape(i)));
			}
			return children;
		}

		return Collections.emptyList();
	}

	@Override
	public Shape getOutline() {
		// Only visible children add to the path. With no visible child the result is null, not an
		// empty path.
		Shape outline = null;

		List children = getChildren();
		for (Iterator itr = children.iterator(); itr.hasNext();) {
			SpaceItemView child = (SpaceItemView)itr.next();
			if (child.isVisible()) {
				if (outline == null) {
					outline = new GeneralPath();
				}
				((GeneralPath)outline).append(child.getOutline(), false);
			}
		}
		return outline;
	}

	@Override
	public boolean isVisible() {
		return ((ShapeContainer)model).isVisible();
	}

	@Override
	public boolean hitTest(Point p) {
		// The group itself never reports a hit.
		return false;
	}

	/**
	 * The helper filters, clips and applies the opacity filter before it calls paintBackground and
	 * paintContent on this view.
	 */
	public void paint(Graphics g) {
		viewHelper.paint(g);
	}
	
	public void paintBackground(Graphics g) {
	}

	/**
	 * The content is drawn by the base group view's draw.
	 */
	public void paintContent(Graphics g) {
		draw(g);
	}

	@Override
	public void setVisible(boolean v) {
		((ShapeContainer)model).setVisible(v);
	}

	@Override
	protected void onPropertyChanged(Object property) {
		super.onPropertyChanged(property);
		// Only the filter type, variant and direction keys rebuild the helper's filter; other
		// properties leave it as it is.
		if (PictureFillHelper.isPictureStyle((PropertyKey)property)) {
			viewHelper.initFilter();
		}
	}

	@Override
	public String toString() {
		return viewHelper.describe();
	}
}
