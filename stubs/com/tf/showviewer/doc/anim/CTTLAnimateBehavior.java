// Stand-in for the showviewer p:timing model: a p:anim behaviour (by/to, calcmode, key frames).
package com.tf.showviewer.doc.anim;

import java.util.ArrayList;
import java.util.List;

public class CTTLAnimateBehavior extends CTTLBehavior {

	private String by;
	private String to;
	private final List<CTTLTimeAnimateValue> values = new ArrayList<CTTLTimeAnimateValue>();

	public CTTLAnimateBehavior() {
		super("anim");
	}

	public String getBy() {
		return by;
	}

	public void setBy(String by) {
		this.by = by;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/** The p:tavLst key frames (live list). */
	public List<CTTLTimeAnimateValue> getValues() {
		return values;
	}
}
