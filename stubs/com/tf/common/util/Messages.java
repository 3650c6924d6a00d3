// Stand-in for the tf common util library: user messages by key from the bundle com/tf/common/util/messages.properties, formatted with MessageFormat.
package com.tf.common.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Message texts by key. An unknown key is used as its own pattern. */
public final class Messages {

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle("com.tf.common.util.messages").getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The message of key with {0}, {1}... replaced by args. */
	public static String format(String key, Object... args) {
		return MessageFormat.format(getString(key), args);
	}
}
