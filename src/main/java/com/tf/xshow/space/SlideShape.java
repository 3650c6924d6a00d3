/*
 * Gives every show copy of a shape a common set of default behaviours over a per-instance State,
 * which each implementing class creates from its document source and returns from getShapeState.
 * Trigger marks, selection and the bounds-dirty flag live in that State, while visibility lives in
 * the DrawingShape's own hidden flag. restore copies the document shape's geometry back onto the
 * copy. The defaults cast this to DrawingShape, so only DrawingShape subclasses can implement the
 * interface.
 */
package com.tf.xshow.space;

import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.SpaceObject;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.anim.AnimationSpec;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShape;
import com.tf.drawing.PolylineBounds;
import com.tf.drawing.RectBounds;
import com.tf.drawing.ShapeBounds;

import java.util.EnumSet;
import java.util.Set;

/**
 * A slide-show copy of a document shape (a {@link DrawingShape} subclass). The copy is what the
 * show paints and animates; the document shape stays as it is and is kept as the parent shape.
 */
public interface SlideShape extends SlideElement, SpaceItem, SpaceObject {

	/**
	 * The show state of a copy.
	 */
	final class State {
		final IShape parent;
		SlideNode slide;
		/**
		 * Starts true so that a new copy's outline is computed on first use. restore and the
		 * setBounds overrides set it again.
		 */
		boolean boundsDirty = true;
		/**
		 * Holds the input types on whose events this shape starts sequences. Because it is an
		 * EnumSet, adding a type twice keeps one entry.
		 */
		final Set<InputTimingType> triggers = EnumSet.noneOf(InputTimingType.class);
		boolean selected;

		public State(IShape parent) {
			this.parent = parent;
		}
	}

	State getShapeState();

	/** The document shape this is a copy of. */
	default IShape getParentShape() {
		return getShapeState().parent;
	}

	default SlideNode getSlide() {
		return getShapeState().slide;
	}

	/**
	 * Moves the copy onto the slide node: it is appended to the node's shapes, which makes the
	 * node its container.
	 */
	default void setSlide(SlideNode slide) {
		getShapeState().slide = slide;
		// The node's shape list receives the copy itself, not its document source.
		slide.getShapeList().addShape(self());
	}

	default boolean isBoundsDirty() {
		return getShapeState().boundsDirty;
	}

	default void setBoundsDirty(boolean dirty) {
		getShapeState().boundsDirty = dirty;
	}

	/** Marks the shape as one whose input of this type starts an interactive sequence. */
	default void setTrigger(InputTimingType type) {
		getShapeState().triggers.add(type);
	}

	default boolean isSelected() {
		return getShapeState().selected;
	}

	/** Marks the copy as the target of an effect that is not an entrance. */
	default void setSelected(boolean selected) {
		getShapeState().selected = selected;
	}

	/**
	 * Puts back the bounds, flips, rotation and hidden flag of the document shape.
	 */
	default void restore() {
		IShape parent = getParentShape();
		DrawingShape shape = self();
		ShapeBounds bounds = parent.getBoundsData();
		// RectBounds and PolylineBounds are cloned so the copy never shares, and later moves, the
		// document's bounds object. Other bounds types are passed on as they are.
		if (bounds instanceof RectBounds) {
			bounds = (ShapeBounds) ((RectBounds) bounds).clone();
		} else if (bounds instanceof PolylineBounds) {
			bounds = (ShapeBounds) ((PolylineBounds) bounds).clone();
		}
		shape.setBounds(bounds);
		shape.setFlipHorizontal(parent.isFlipHorizontal());
		shape.setFlipVertical(parent.isFlipVertical());
		shape.setRotation(parent.getRotation());
		// Only a DrawingShape parent has a hidden flag to copy; otherwise the copy keeps its
		// current flag.
		if (parent instanceof DrawingShape) {
			shape.setHidden(((DrawingShape) parent).isHidden());
		}
		setBoundsDirty(true);
	}

	default boolean isVisible() {
		return !self().isHidden();
	}

	default void setVisible(boolean visible) {
		self().setHidden(!visible);
	}

	default boolean isShown() {
		return isVisible();
	}

	/** The shape id as a String, the form timing-event targets and triggers use. */
	default Object getId() {
		// Example: shape id 12 gives the text 12, which matches the String keys that
		// TimelinePlayer builds with String.valueOf.
		return String.valueOf(self().getShapeId());
	}

	/** A trigger shape takes the input its sequences start on; one that takes clicks gets the hand cursor. */
	default boolean acceptsEvent(InputTimingType type) {
		return getShapeState().triggers.contains(type);
	}

	default float getOpacity() {
		return 1.0f;
	}

	default FilterType getFilterKind() {
		return null;
	}

	default FilterVariant getFilterMode() {
		return null;
	}

	default AnimationSpec getAnimation() {
		return null;
	}

	private DrawingShape self() {
		// Throws ClassCastException when the implementer is not a DrawingShape.
		return (DrawingShape) this;
	}
}
