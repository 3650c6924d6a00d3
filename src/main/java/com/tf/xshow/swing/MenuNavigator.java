/*
 * Holds the container that a scrollable menu wraps around its items. Through static methods that
 * take the navigator, it supplies the menu-element answers that this container gives Swing's menu
 * selection. Sub-elements are read from the live component list on each call, and key handling
 * only scrolls.
 */
package com.tf.xshow.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * The MenuElement behaviour of the containers that wrap the items of a {@link ScrollableMenu}
 * (scroll pane, viewport, item panel): their child menu elements are their sub-elements, and a
 * menu item selected by the keyboard is scrolled into view.
 */
class MenuNavigator {

	/** The wrapping container. */
	private final Container owner;

	MenuNavigator(Container owner) {
		this.owner = owner;
	}

	/**
	 * The visible children of the owner that are menu elements, in component order.
	 */
	static MenuElement[] getSubElements(MenuNavigator navigator) {
		List<MenuElement> list = new ArrayList<MenuElement>();
		for (Component c : navigator.owner.getComponents()) {
			// Hidden children and components that are not menu elements are left out of the
			// result.
			if (c instanceof MenuElement && c.isVisible()) {
				list.add((MenuElement) c);
			}
		}
		return list.toArray(new MenuElement[list.size()]);
	}

	/**
	 * Keeps the selected item visible after a key moved the selection.
	 */
	static void processKeyEvent(MenuNavigator navigator, KeyEvent event, MenuElement[] path,
			MenuSelectionManager manager) {
		MenuElement[] selected = manager.getSelectedPath();
		if (selected.length > 0) {
			// The last element of the selected path is the innermost selected item.
			Component item = selected[selected.length - 1].getComponent();
			// Only the owner's direct children are scrolled. The rectangle is in the item's own
			// coordinates, so the item's whole area is brought into view.
			if (item instanceof JComponent && item.getParent() == navigator.owner) {
				((JComponent) item).scrollRectToVisible(
						new java.awt.Rectangle(0, 0, item.getWidth(), item.getHeight()));
			}
		}
	}

	/**
	 * The containers take no mouse action themselves; their items do.
	 */
	static void processMouseEvent(MenuNavigator navigator, MouseEvent event, MenuElement[] path,
			MenuSelectionManager manager) {
	}
}
