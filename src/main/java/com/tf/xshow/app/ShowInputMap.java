package com.tf.xshow.app;

import com.tf.common.util.PlatformUtil;

import javax.swing.ComponentInputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * 슬라이드쇼를 위한 액션 매핑을 담는 인풋 맵. 키에 대한 액션 매핑이다.
 *
 * @see javax.swing.InputMap
 */
public class ShowInputMap extends ComponentInputMap {
	
	/** 직렬 번호. */
	private static final long serialVersionUID = 1L;
	
	private ShowInputMap(JComponent component) {
		// A ComponentInputMap is tied to its component, which Swing requires for
		// WHEN_IN_FOCUSED_WINDOW bindings.
		super(component);
	}

	/**
	 * 입력맵을 신규 작성한다.
	 *
	 * @param component 컴포넌트
	 * @return 입력맵
	 */
	public static ShowInputMap create(JComponent component) {
		ShowInputMap inputMap = new ShowInputMap(component);
		int modifier = PlatformUtil.getShortcutModifier();

		for (ShowAction action : ShowAction.values()) {
			KeyStroke key = action.getKeyStroke(modifier);

			// Actions without a key stroke are skipped. If two actions share a stroke, the one
			// later in values() order wins.
			if (key != null) {
				inputMap.put(key, action);
			}
		}

		return inputMap;
	}
}
