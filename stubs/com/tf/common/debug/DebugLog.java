// Stand-in for the tf common debug library: debug logging over java.util.logging, silent unless enabled.
package com.tf.common.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static debug log. {@link #log} and {@link #debug} write only after {@code setEnabled(true)} (the
 * application enables it in debug mode); {@link #logError} always writes.
 */
public final class DebugLog {

	private static volatile boolean enabled;

	private DebugLog() {
	}

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/** The logger of a category, named {@code tf.debug.<category>}. */
	public static Logger getLogger(DebugCategory category) {
		return Logger.getLogger("tf.debug." + category.name().toLowerCase());
	}

	public static void log(DebugCategory category, String message) {
		if (enabled) {
			getLogger(category).log(Level.INFO, message);
		}
	}

	public static void log(DebugCategory category, String message, Throwable t) {
		if (enabled) {
			getLogger(category).log(Level.INFO, message, t);
		}
	}

	public static void debug(DebugCategory category, String message, Throwable t) {
		if (enabled) {
			getLogger(category).log(Level.INFO, message, t);
		}
	}

	public static void logError(DebugCategory category, String message, Throwable t) {
		getLogger(category).log(Level.SEVERE, message, t);
	}
}
