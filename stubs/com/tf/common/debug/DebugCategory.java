// Stand-in for the tf common debug library: the categories debug messages are logged under.
package com.tf.common.debug;

/** A debug log category; each has its own java.util.logging logger. */
public enum DebugCategory {
	SHOW
}
