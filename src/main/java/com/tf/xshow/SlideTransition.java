/*
 * Adapts a document slide transition effect to the chameleon Transition that the screen plays; a
 * null effect gives a null type and direction and a zero duration.
 */
package com.tf.xshow;

import com.tf.chameleon.Transition;
import com.tf.showviewer.doc.anim.CTSlideTransition;

/**
 * 문서의 슬라이드 전환 효과를 카멜레온 전환으로 맞춘다. 길이는 효과의 속도에서 구하고
 * {@link Config#SPEED}로 나눈다.
 */
public class SlideTransition implements Transition {

	/** 전환 효과, 없으면 {@code null}. */
	private final CTSlideTransition effect;

	/**
	 * @param effect 전환 효과
	 */
	public SlideTransition(CTSlideTransition effect) {
		this.effect = effect;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getType() {
		return effect != null ? effect.getType() : null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDirection() {
		return effect != null ? effect.getDirection() : null;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getDuration() {
		// A "fast" effect lasts 500 ms; at speed 2.0 it takes 250 ms.
		return effect != null ? Math.round(effect.getEffectiveDuration() / (double) Config.SPEED) : 0;
	}

	@Override
	public String toString() {
		// Prints the runtime class name, so a TransitionAction shows as TransitionAction[...], and
		// a missing effect reads [null, null, 0ms].
		return getClass().getSimpleName() + "[" + getType() + ", " + getDirection() + ", " + getDuration() + "ms]";
	}
}
