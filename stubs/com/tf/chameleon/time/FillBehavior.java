// Stand-in for the chameleon engine: what a node shows after it ends.
package com.tf.chameleon.time;

public enum FillBehavior {
	FREEZE, HOLD, REMOVE, TRANSITION
}
