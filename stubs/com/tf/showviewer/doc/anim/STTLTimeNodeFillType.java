// Stand-in for the showviewer p:timing model: the cTn fill attribute.
package com.tf.showviewer.doc.anim;

public enum STTLTimeNodeFillType {
	FREEZE("freeze"),
	HOLD("hold"),
	REMOVE("remove"),
	TRANSITION("transition");

	private final String xml;

	STTLTimeNodeFillType(String xml) {
		this.xml = xml;
	}

	/** The attribute value in the XML. */
	public String getXmlValue() {
		return xml;
	}

	/** The constant for an attribute value, or null. */
	public static STTLTimeNodeFillType forXml(String value) {
		for (STTLTimeNodeFillType v : values()) {
			if (v.xml.equals(value)) {
				return v;
			}
		}
		return null;
	}
}
