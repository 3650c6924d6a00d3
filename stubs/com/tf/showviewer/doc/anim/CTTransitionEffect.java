// Stand-in for the showviewer slide-transition model: the effect child of p:transition (name, dir, attributes).
package com.tf.showviewer.doc.anim;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The effect element of a p:transition ("push", "wipe", "fade", "cover", ...): its local name,
 * its dir attribute, and its other attributes as read ("thruBlk", "orient", ...).
 */
public class CTTransitionEffect {

	private final String name;
	private String direction;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();

	public CTTransitionEffect(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The dir attribute ("l", "r", "u", "d", "lu", "in", "horz", ...), or null. */
	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	@Override
	public String toString() {
		return name + (direction != null ? "(" + direction + ")" : "");
	}
}
