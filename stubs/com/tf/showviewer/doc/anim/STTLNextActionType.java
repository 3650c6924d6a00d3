// Stand-in for the showviewer p:timing model: the seq nextAc attribute.
package com.tf.showviewer.doc.anim;

public enum STTLNextActionType {
	NONE("none"),
	SEEK("seek");

	private final String xml;

	STTLNextActionType(String xml) {
		this.xml = xml;
	}

	/** The attribute value in the XML. */
	public String getXmlValue() {
		return xml;
	}

	/** The constant for an attribute value, or null. */
	public static STTLNextActionType forXml(String value) {
		for (STTLNextActionType v : values()) {
			if (v.xml.equals(value)) {
				return v;
			}
		}
		return null;
	}
}
