// Stand-in for the showviewer slide-transition model: the dir attribute of a side-direction transition (l, r, u, d).
package com.tf.showviewer.doc.anim;

public enum STTransitionSideDirectionType {
	LEFT("l"),
	RIGHT("r"),
	UP("u"),
	DOWN("d");

	private final String xml;

	STTransitionSideDirectionType(String xml) {
		this.xml = xml;
	}

	/** The attribute value in the XML. */
	public String getXmlValue() {
		return xml;
	}

	/** The constant for an attribute value, or null. */
	public static STTransitionSideDirectionType forXml(String value) {
		for (STTransitionSideDirectionType v : values()) {
			if (v.xml.equals(value)) {
				return v;
			}
		}
		return null;
	}
}
