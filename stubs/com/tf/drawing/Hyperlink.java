// Stand-in for the tf drawing library: a click or hover hyperlink of a shape.
package com.tf.drawing;

import java.net.URI;

/**
 * A hyperlink: the ppaction:// action (null for a plain link), the target (presentation://slide?id=N
 * for a slide, otherwise the URL or file URI), a tooltip, and the id of a sound to play (key of
 * ShowDocument.getSoundMap(), null for none).
 */
public class Hyperlink {

	private URI action;
	private URI target;
	private String tooltip;
	private Integer soundId;

	public Hyperlink() {
	}

	public Hyperlink(URI action, URI target) {
		this.action = action;
		this.target = target;
	}

	public URI getAction() { return action; }
	public void setAction(URI action) { this.action = action; }
	public URI getTarget() { return target; }
	public void setTarget(URI target) { this.target = target; }
	public String getTooltip() { return tooltip; }
	public void setTooltip(String tooltip) { this.tooltip = tooltip; }
	public Integer getSoundId() { return soundId; }
	public void setSoundId(Integer soundId) { this.soundId = soundId; }

	@Override
	public String toString() {
		return "Hyperlink[" + action + " -> " + target + "]";
	}
}
