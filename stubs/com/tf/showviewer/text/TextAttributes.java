// Stand-in for the showviewer text library: a set of named text attributes (font size, bold, colour...).
package com.tf.showviewer.text;

import java.util.HashMap;
import java.util.Map;

public class TextAttributes {
	private final Map<String, Object> values = new HashMap<>();

	public TextAttributes() {
	}

	public TextAttributes(TextAttributes source) {
		if (source != null) {
			values.putAll(source.values);
		}
	}

	public Object get(String key) {
		return values.get(key);
	}

	public void put(String key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	public void putAll(TextAttributes other) {
		values.putAll(other.values);
	}
}
