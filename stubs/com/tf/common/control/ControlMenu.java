// Stand-in for the tf control library: a Swing menu (JMenu) used in the show's popup menu.
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JMenu;

/** A plain JMenu. Constructors only call JMenu's, so subclasses may override add/remove freely. */
public class ControlMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	public ControlMenu() {
		super();
	}

	public ControlMenu(String label) {
		super(label);
	}

	public ControlMenu(Action action) {
		super(action);
	}

	public ControlMenu(String label, boolean tearOff) {
		super(label, tearOff);
	}
}
