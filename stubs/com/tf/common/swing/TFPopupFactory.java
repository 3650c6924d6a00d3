// Stand-in for the tf swing library: a PopupFactory that can force heavyweight popups per component.
package com.tf.common.swing;

import java.awt.Component;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JPopupMenu;
import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * A PopupFactory with a popup type per owner component (types as in Swing: 0 light, 1 medium,
 * 2 heavy weight). Popups whose owner, or an ancestor of it, has type {@link #HEAVY_WEIGHT_POPUP}
 * are heavyweight windows (they show over full-screen windows); others are Swing's default.
 * Takes effect once installed with {@code PopupFactory.setSharedInstance(new TFPopupFactory())}.
 */
public class TFPopupFactory extends PopupFactory {

	public static final int LIGHT_WEIGHT_POPUP = 0;
	public static final int MEDIUM_WEIGHT_POPUP = 1;
	public static final int HEAVY_WEIGHT_POPUP = 2;

	private final Map<Component, Integer> types = new WeakHashMap<>();

	/** Sets the popup type for popups owned by c; null removes it. */
	public void setPopupType(Component c, Integer type) {
		if (type == null) {
			types.remove(c);
		} else {
			types.put(c, type);
		}
	}

	/** The type set for c or its nearest ancestor (a popup menu's ancestor is its invoker), or null. */
	public Integer getPopupType(Component c) {
		for (Component p = c; p != null;
				p = p instanceof JPopupMenu ? ((JPopupMenu) p).getInvoker() : p.getParent()) {
			Integer type = types.get(p);
			if (type != null) {
				return type;
			}
		}
		return null;
	}

	@Override
	public Popup getPopup(Component owner, Component contents, int x, int y) {
		Integer type = getPopupType(owner);
		if (type != null && type == HEAVY_WEIGHT_POPUP) {
			return getPopup(owner, contents, x, y, true);
		}
		return super.getPopup(owner, contents, x, y);
	}
}
