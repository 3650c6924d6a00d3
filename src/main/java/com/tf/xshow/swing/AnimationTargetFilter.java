/*
 * Decides whether a space element triggers an animation. It takes the element's owner id and scans
 * every node that TimeNodes.select yields from the current scene's timeline for an event start
 * condition aimed at that id. Each match, wrapped together with the id, goes to the Filter that
 * the subclass supplies. Subclasses add their own quick accept rules before falling back to this
 * scan. The show is read on every call, so the result follows the current slide.
 */
package com.tf.xshow.swing;

import com.tf.chameleon.Scene;
import com.tf.chameleon.TimedItem;
import com.tf.chameleon.space.Animation;
import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.time.EventCondition;
import com.tf.chameleon.time.TimeCondition;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimeNodes;
import com.tf.chameleon.util.ElementFilter;
import com.tf.chameleon.util.Filter;
import com.tf.xshow.XShow;

import java.util.Iterator;
import java.util.List;

/**
 * Accepts an element when one of the animations its owner triggers passes an animation filter.
 * The animations an element triggers are the time nodes of the current slide's timeline that
 * start on an event targeting the element's owner.
 *
 * @see ClickTargetFilter
 * @see TimingTargetFilter
 */
abstract class AnimationTargetFilter implements ElementFilter {

	/** The show whose current slide holds the timeline. */
	private final XShow show;

	/** The test applied to each triggered animation. */
	private final Filter<Animation> animationFilter;

	AnimationTargetFilter(XShowAction action, Filter<Animation> animationFilter) {
		this.show = action.getShow();
		this.animationFilter = animationFilter;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean accept(SpaceElement element) {
		// A null element, or an owner without an id, is rejected before any timeline work.
		SpaceItem owner = element != null ? element.getOwner() : null;
		Object id = owner != null ? owner.getId() : null;
		TimeNode timeline = getTimeline();
		if (id == null || timeline == null) {
			return false;
		}
		List nodes = TimeNodes.select(timeline, null);
		for (Iterator i = nodes.iterator(); i.hasNext();) {
			List conditions = ((TimeNode) i.next()).getStartConditions();
			// A node with a null condition list contributes nothing.
			for (int j = 0; conditions != null && j < conditions.size(); j++) {
				Object c = conditions.get(j);
				// The first matching condition that also passes the filter ends the scan with
				// true.
				if (c instanceof EventCondition && sameId(id, ((EventCondition) c).getTarget())
						&& animationFilter.accept(new TriggeredAnimation((TimeCondition) c, id))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The timeline of the current scene, or null.
	 */
	private TimeNode getTimeline() {
		int index = show.getCurrentSceneIndex();
		// An index outside the scenes, such as -1, gives no timeline, so accept returns false.
		if (index >= 0 && index < show.getSceneCount()) {
			Scene scene = show.getScenario().getScene(index);
			if (scene instanceof TimedItem) {
				return ((TimedItem) scene).getTimeline();
			}
		}
		return null;
	}

	/**
	 * Ids match by value, so a shape id may be a number or its text.
	 */
	private static boolean sameId(Object id, Object target) {
		// Example: an owner id of the text 5 and a condition target of the Long 5 are not equal
		// objects, but both print as 5, so they match.
		return target != null && (id.equals(target) || String.valueOf(id).equals(String.valueOf(target)));
	}

	/**
	 * An animation started by an event on a trigger shape.
	 */
	private static final class TriggeredAnimation implements Animation {

		private final TimeCondition startCondition;
		private final Object triggerShape;

		TriggeredAnimation(TimeCondition startCondition, Object triggerShape) {
			this.startCondition = startCondition;
			this.triggerShape = triggerShape;
		}

		public TimeCondition getStartCondition() {
			return startCondition;
		}

		public Object getTriggerShape() {
			return triggerShape;
		}
	}
}
