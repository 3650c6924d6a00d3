// Stand-in for the showviewer slide model: named slide properties (the slide's name, ...), copied per show node.
package com.tf.showviewer.doc;

import java.util.HashMap;

public class SlideProperties extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public SlideProperties copy() {
		SlideProperties p = new SlideProperties();
		p.putAll(this);
		return p;
	}
}
