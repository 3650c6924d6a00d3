// Stand-in for the chameleon engine: names the "seek" previous action of a sequence (used as a class literal).
package com.tf.chameleon.time;

public final class SeekPreviousAction {
	private SeekPreviousAction() {
	}
}
