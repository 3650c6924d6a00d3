// Stand-in for the showviewer slide-transition model: a p:transition (effect, speed, duration).
package com.tf.showviewer.doc.anim;

public class CTSlideTransition {

	private final String name;
	private CTTransitionEffect transition;
	private STTransitionSpeed speed;
	private Long duration;

	public CTSlideTransition(String name) {
		this.name = name;
	}

	/** The element name ("transition"). */
	public String getName() {
		return name;
	}

	public CTTransitionEffect getTransition() {
		return transition;
	}

	public void setTransition(CTTransitionEffect transition) {
		this.transition = transition;
	}

	/** The effect's local name ("push", "fade", ...), or null when p:transition has no effect. */
	public String getType() {
		return transition != null ? transition.getName() : null;
	}

	/** The effect's dir attribute, or null. */
	public String getDirection() {
		return transition != null ? transition.getDirection() : null;
	}

	/** The spd attribute, null when absent (the format's default is fast). */
	public STTransitionSpeed getSpeed() {
		return speed;
	}

	public void setSpeed(STTransitionSpeed speed) {
		this.speed = speed;
	}

	/** The p14:dur attribute in ms, or null. */
	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	/** The duration in ms: dur when given, else the speed's (fast when unset). */
	public long getEffectiveDuration() {
		return duration != null ? duration : (speed != null ? speed : STTransitionSpeed.FAST).getDuration();
	}

	@Override
	public String toString() {
		return "transition[" + transition + ", " + getEffectiveDuration() + "ms]";
	}
}
