/*
 * A Transition that one navigation call passes in place of the target slide's own transition; it
 * adds nothing to SlideTransition.
 */
package com.tf.xshow;

import com.tf.showviewer.doc.anim.CTSlideTransition;

/**
 * 한 번의 이동에서 슬라이드 자신의 전환 대신 쓰이는 전환 (예: 밀기 동작의 밀어내기).
 *
 * @see XShow#gotoNextScene(TransitionAction)
 */
public class TransitionAction extends SlideTransition {

	/**
	 * @param effect 전환 효과
	 */
	public TransitionAction(CTSlideTransition effect) {
		super(effect);
	}
}
