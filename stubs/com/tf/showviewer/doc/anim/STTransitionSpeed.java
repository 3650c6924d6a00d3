// Stand-in for the showviewer slide-transition model: the spd attribute of p:transition.
package com.tf.showviewer.doc.anim;

public enum STTransitionSpeed {
	SLOW("slow", 1000), MEDIUM("med", 750), FAST("fast", 500);

	private final String xml;
	private final long duration;

	STTransitionSpeed(String xml, long duration) {
		this.xml = xml;
		this.duration = duration;
	}

	public String getXmlValue() {
		return xml;
	}

	/** The transition's length at this speed, in ms. */
	public long getDuration() {
		return duration;
	}

	public static STTransitionSpeed forXml(String value) {
		for (STTransitionSpeed v : values()) {
			if (v.xml.equals(value)) {
				return v;
			}
		}
		return null;
	}
}
