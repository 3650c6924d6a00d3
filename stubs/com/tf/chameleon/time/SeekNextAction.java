// Stand-in for the chameleon engine: names the "seek" next action of a sequence (used as a class literal).
package com.tf.chameleon.time;

public final class SeekNextAction {
	private SeekNextAction() {
	}
}
