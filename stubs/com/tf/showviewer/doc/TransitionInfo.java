// Stand-in for the showviewer slide model: a slide's p:transition (effect, advance on click, advance time).
package com.tf.showviewer.doc;

import com.tf.showviewer.doc.anim.CTSlideTransition;

public class TransitionInfo {

	private CTSlideTransition effect;
	private Boolean advanceOnClick;
	private Long advanceTime;

	/** The transition effect, or null when the slide only sets advance options. */
	public CTSlideTransition getEffect() {
		return effect;
	}

	public void setEffect(CTSlideTransition effect) {
		this.effect = effect;
	}

	/** The advClick attribute, null when absent (the default is true). */
	public Boolean getAdvanceOnClick() {
		return advanceOnClick;
	}

	public void setAdvanceOnClick(Boolean advanceOnClick) {
		this.advanceOnClick = advanceOnClick;
	}

	/** The advTm attribute in ms, null when absent. */
	public Long getAdvanceTime() {
		return advanceTime;
	}

	public void setAdvanceTime(Long advanceTime) {
		this.advanceTime = advanceTime;
	}

	@Override
	public String toString() {
		return "TransitionInfo[" + effect + ", advClick=" + advanceOnClick + ", advTm=" + advanceTime + "]";
	}
}
