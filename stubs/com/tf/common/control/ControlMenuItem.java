// Stand-in for the tf control library: a Swing menu item (JMenuItem) driven by an Action.
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JMenuItem;

/** A plain JMenuItem for an action. */
public class ControlMenuItem extends JMenuItem {

	private static final long serialVersionUID = 1L;

	public ControlMenuItem(Action action) {
		super(action);
	}
}
