// Stand-in for the showviewer slide model: the theme colours of a slide by scheme name ("accent1", "tx1", ...).
package com.tf.showviewer.doc;

import java.awt.Color;
import java.util.LinkedHashMap;

public class ColorScheme extends LinkedHashMap<String, Color> {

	private static final long serialVersionUID = 1L;

	public ColorScheme duplicate() {
		ColorScheme s = new ColorScheme();
		s.putAll(this);
		return s;
	}
}
