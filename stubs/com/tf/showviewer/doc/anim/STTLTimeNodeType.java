// Stand-in for the showviewer p:timing model: the cTn nodeType attribute.
package com.tf.showviewer.doc.anim;

public enum STTLTimeNodeType {
	CLICK_EFFECT("clickEffect"),
	WITH_EFFECT("withEffect"),
	AFTER_EFFECT("afterEffect"),
	MAIN_SEQUENCE("mainSeq"),
	INTERACTIVE_SEQUENCE("interactiveSeq"),
	CLICK_PARAGRAPH("clickPar"),
	WITH_GROUP("withGroup"),
	AFTER_GROUP("afterGroup"),
	TIMING_ROOT("tmRoot");

	private final String xml;

	STTLTimeNodeType(String xml) {
		this.xml = xml;
	}

	/** The attribute value in the XML. */
	public String getXmlValue() {
		return xml;
	}

	/** The constant for an attribute value, or null. */
	public static STTLTimeNodeType forXml(String value) {
		for (STTLTimeNodeType v : values()) {
			if (v.xml.equals(value)) {
				return v;
			}
		}
		return null;
	}
}
