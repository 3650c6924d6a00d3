// Stand-in for the showviewer p:timing model: one p:tav key frame of a p:anim (time, value, formula).
package com.tf.showviewer.doc.anim;

public class CTTLTimeAnimateValue {

	private final AnimPercentage time;
	private final String value;
	private final String formula;

	public CTTLTimeAnimateValue(AnimPercentage time, String value, String formula) {
		this.time = time;
		this.value = value;
		this.formula = formula;
	}

	/** The tm attribute (percent of the duration), or null. */
	public AnimPercentage getTime() {
		return time;
	}

	/** The p:val value as text ("#ppt_x", "0", ...), or null. */
	public String getValue() {
		return value;
	}

	/** The fmla attribute, or null. */
	public String getFormula() {
		return formula;
	}
}
