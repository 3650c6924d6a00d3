// Stand-in for the tf control library: a menu item with a tick (JCheckBoxMenuItem) driven by an Action.
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/** A check-box menu item for an action; {@code setSelected(true)} ticks it. */
public class SelectableMenuItem extends JCheckBoxMenuItem {

	private static final long serialVersionUID = 1L;

	public SelectableMenuItem(Action action) {
		super(action);
	}
}
