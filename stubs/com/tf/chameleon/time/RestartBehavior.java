// Stand-in for the chameleon engine: whether a node may start again.
package com.tf.chameleon.time;

public enum RestartBehavior {
	ALWAYS, WHENNOTACTIVE, NEVER
}
