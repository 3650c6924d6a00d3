/*
 * Turns the click and mouse-over hyperlinks of a space item into show actions. Items that are not
 * a DrawingShape, and shapes without that hyperlink, get null, which callers must treat as no
 * action.
 */
package com.tf.xshow;

import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.action.SpaceAction;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.Hyperlink;
import com.tf.xshow.space.ShowAction;

/**
 * Creates the click and hover actions of space items from their hyperlinks.
 */
public final class SpaceActions {

	private SpaceActions() {
	}

	/**
	 * Returns the action of the item's click hyperlink, or null when it has none.
	 */
	public static SpaceAction createClickAction(SpaceItem item) {
		return item instanceof DrawingShape ? createAction(((DrawingShape) item).getClickHyperlink()) : null;
	}

	/**
	 * Returns the action of the item's mouse-over hyperlink, or null when it has none.
	 */
	public static SpaceAction createHoverAction(SpaceItem item) {
		return item instanceof DrawingShape ? createAction(((DrawingShape) item).getHoverHyperlink()) : null;
	}

	/**
	 * Shared by both public methods, so click links and hover links are built the same way from
	 * the action, target, tooltip and sound id.
	 */
	private static SpaceAction createAction(Hyperlink link) {
		if (link == null) {
			return null;
		}
		// The action URI picks the kind; the target is the slide link, URL or file it acts on.
		return ShowAction.create(link.getAction(), link.getTarget(), link.getTooltip(), link.getSoundId());
	}
}
