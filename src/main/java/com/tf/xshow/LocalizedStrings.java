/*
 * Looks up UI strings by key; callers such as SpaceRegistry and ShowWindow catch the
 * MissingResourceException and use their own fallback text.
 */
package com.tf.xshow;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * UI strings of the slide show, read from the bundle {@code com/tf/xshow/strings.properties}.
 */
public final class LocalizedStrings {

	/** Bundle name. */
	private static final String BUNDLE = "com.tf.xshow.strings";

	private LocalizedStrings() {
	}

	/**
	 * Looks up a string.
	 *
	 * @param key the key
	 * @return the string
	 * @throws MissingResourceException when the bundle or the key is missing
	 */
	public static String getString(String key) {
		// The bundle is resolved for the JVM's default locale on each call.
		return ResourceBundle.getBundle(BUNDLE).getString(key);
	}
}
