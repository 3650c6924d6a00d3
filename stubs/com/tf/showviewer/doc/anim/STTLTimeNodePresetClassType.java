// Stand-in for the showviewer p:timing model: the cTn presetClass attribute.
package com.tf.showviewer.doc.anim;

public enum STTLTimeNodePresetClassType {
	ENTRANCE("entr"),
	EXIT("exit"),
	EMPHASIS("emph"),
	PATH("path"),
	VERB("verb"),
	MEDIA_CALL("mediacall");

	private final String xml;

	STTLTimeNodePresetClassType(String xml) {
		this.xml = xml;
	}

	/** The attribute value in the XML. */
	public String getXmlValue() {
		return xml;
	}

	/** The constant for an attribute value, or null. */
	public static STTLTimeNodePresetClassType forXml(String value) {
		for (STTLTimeNodePresetClassType v : values()) {
			if (v.xml.equals(value)) {
				return v;
			}
		}
		return null;
	}
}
