// Stand-in for the chameleon engine log: writes to java.util.logging.
package com.tf.chameleon;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log {
	private static final Logger LOGGER = Logger.getLogger("com.tf.chameleon");

	private Log() {
	}

	public static void error(String message, Throwable error) {
		LOGGER.log(Level.SEVERE, message, error);
	}
}
