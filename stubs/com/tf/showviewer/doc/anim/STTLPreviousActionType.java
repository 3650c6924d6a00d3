// Stand-in for the showviewer p:timing model: the seq prevAc attribute.
package com.tf.showviewer.doc.anim;

public enum STTLPreviousActionType {
	NONE("none"),
	SKIP_TIMED("skipTimed"),
	SEEK("seek");

	private final String xml;

	STTLPreviousActionType(String xml) {
		this.xml = xml;
	}

	/** The attribute value in the XML. */
	public String getXmlValue() {
		return xml;
	}

	/** The constant for an attribute value, or null. */
	public static STTLPreviousActionType forXml(String value) {
		for (STTLPreviousActionType v : values()) {
			if (v.xml.equals(value)) {
				return v;
			}
		}
		return null;
	}
}
