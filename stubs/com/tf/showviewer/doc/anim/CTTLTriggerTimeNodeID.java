// Stand-in for the showviewer p:timing model: the p:tn time node reference of a condition.
package com.tf.showviewer.doc.anim;

public class CTTLTriggerTimeNodeID {

	private final long value;

	public CTTLTriggerTimeNodeID(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
