/*
 * Keys of window-level actions, each carrying its default key stroke; PLAY is bound to plain F5.
 */
package com.tf.xshow.app;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * 창 수준 액션의 키. 각 키는 기본 키 입력을 가진다.
 */
public enum ShowAction {
	/** 슬라이드쇼 재생: F5. */
	PLAY(KeyEvent.VK_F5, false);

	/** 키 코드. */
	private final int keyCode;
	/** 단축키 수정자 사용 여부. */
	private final boolean shortcut;

	private ShowAction(int keyCode, boolean shortcut) {
		this.keyCode = keyCode;
		this.shortcut = shortcut;
	}

	/**
	 * 키 입력을 돌려준다.
	 *
	 * @param modifier 플랫폼의 단축키 수정자
	 * @return 키 입력, 없으면 {@code null}
	 */
	public KeyStroke getKeyStroke(int modifier) {
		// The platform shortcut modifier is applied only to keys flagged for it, so PLAY ignores
		// modifier and yields F5 with no modifiers.
		return KeyStroke.getKeyStroke(keyCode, shortcut ? modifier : 0);
	}
}
