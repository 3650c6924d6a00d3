// Stand-in for the tf common util library: user messages by key, formatted with MessageFormat.
package com.tf.common.util;

import java.text.MessageFormat;
import java.util.Map;

/** Message texts by key. An unknown key is used as its own pattern. */
public final class Messages {

	private static final Map<String, String> TEXTS = Map.of(
			"OPEN_ERROR_FAILED", "Cannot open \"{0}\".");

	private Messages() {
	}

	public static String getString(String key) {
		return TEXTS.getOrDefault(key, key);
	}

	/** The message of key with {0}, {1}... replaced by args. */
	public static String format(String key, Object... args) {
		return MessageFormat.format(getString(key), args);
	}
}
