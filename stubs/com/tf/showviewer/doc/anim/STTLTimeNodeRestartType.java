// Stand-in for the showviewer p:timing model: the cTn restart attribute.
package com.tf.showviewer.doc.anim;

public enum STTLTimeNodeRestartType {
	ALWAYS("always"),
	WHEN_NOT_ACTIVE("whenNotActive"),
	NEVER("never");

	private final String xml;

	STTLTimeNodeRestartType(String xml) {
		this.xml = xml;
	}

	/** The attribute value in the XML. */
	public String getXmlValue() {
		return xml;
	}

	/** The constant for an attribute value, or null. */
	public static STTLTimeNodeRestartType forXml(String value) {
		for (STTLTimeNodeRestartType v : values()) {
			if (v.xml.equals(value)) {
				return v;
			}
		}
		return null;
	}
}
