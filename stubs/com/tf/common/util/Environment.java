// Stand-in for the tf common util library: the run modes, read from system properties.
package com.tf.common.util;

/**
 * Run modes. Restricted mode is on when {@code tfo.xshow.restricted=true}, embedded mode when
 * {@code tfo.xshow.embedded=true}; both are off by default.
 */
public final class Environment {

	public static final String RESTRICTED_PROPERTY = "tfo.xshow.restricted";
	public static final String EMBEDDED_PROPERTY = "tfo.xshow.embedded";

	private Environment() {
	}

	public static boolean isRestrictedMode() {
		return Boolean.getBoolean(RESTRICTED_PROPERTY);
	}

	public static boolean isEmbeddedMode() {
		return Boolean.getBoolean(EMBEDDED_PROPERTY);
	}
}
