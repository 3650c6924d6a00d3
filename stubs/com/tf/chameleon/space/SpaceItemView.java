// Stand-in for the chameleon engine: a view of a space item; bridges the two vocabularies its implementors use.
package com.tf.chameleon.space;

import com.tf.chameleon.space.action.Action;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.anim.AnimationSpec;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Collections;
import java.util.List;

/**
 * A view is itself a SpaceItem whose item state comes from its model. Implementors override one
 * name of each pair (getModel/getSpaceItem, isVisible/isShown, hitTest/containsPoint, getOutline/
 * getOutlineShape, getCursor/getPointerCursor, getPosition/getLocation, getDimension/getSize,
 * paint/paintShape); the other name delegates to it.
 */
public interface SpaceItemView extends SpaceItem {
	Action getPrimaryAction();

	Action getSecondaryAction();

	default SpaceItem getModel() {
		return getSpaceItem();
	}

	default SpaceItem getSpaceItem() {
		return null;
	}

	default void refresh() {
	}

	default boolean acceptsEvent(InputTimingType type) {
		final SpaceItem m = getModel();
		return m != null && m != this && m.acceptsEvent(type);
	}

	default float getOpacity() {
		final SpaceItem m = getModel();
		return m != null && m != this ? m.getOpacity() : 1f;
	}

	default boolean isShown() {
		final SpaceItem m = getModel();
		return m == null || m == this || m.isShown();
	}

	default void setShown(boolean shown) {
	}

	default boolean isVisible() {
		return isShown();
	}

	default void setVisible(boolean visible) {
		setShown(visible);
	}

	default FilterType getFilterKind() {
		final SpaceItem m = getModel();
		return m != null && m != this ? m.getFilterKind() : null;
	}

	default FilterVariant getFilterMode() {
		final SpaceItem m = getModel();
		return m != null && m != this ? m.getFilterMode() : null;
	}

	default AnimationSpec getAnimation() {
		final SpaceItem m = getModel();
		return m != null && m != this ? m.getAnimation() : null;
	}

	default Object getId() {
		final SpaceItem m = getModel();
		return m != null && m != this ? m.getId() : null;
	}

	default Shape getOutline() {
		return null;
	}

	default Shape getOutlineShape() {
		return getOutline();
	}

	default Rectangle getVisualBounds() {
		return null;
	}

	default boolean hitTest(Point p) {
		return containsPoint(p);
	}

	default boolean containsPoint(Point p) {
		return false;
	}

	default Cursor getCursor() {
		return getPointerCursor();
	}

	default Cursor getPointerCursor() {
		return null;
	}

	default Point getPosition() {
		return getLocation();
	}

	default Point getLocation() {
		return null;
	}

	default Dimension getDimension() {
		return getSize();
	}

	default Dimension getSize() {
		return null;
	}

	/** Child views (of a group), topmost last. */
	default List getChildren() {
		return Collections.emptyList();
	}

	/** SpaceElements of this view. */
	default List getElements() {
		return Collections.emptyList();
	}

	default void paint(Graphics g) {
		paintShape(g);
	}

	default void paintShape(Graphics g) {
	}

	default void paintOverlay(Graphics g) {
	}

	default boolean hasFullSlideBounds() {
		return false;
	}

	default void setFullSlideBounds(boolean full) {
	}
}
