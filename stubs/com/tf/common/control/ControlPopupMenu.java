// Stand-in for the tf control library: a Swing popup menu (JPopupMenu) with an option flag.
package com.tf.common.control;

import javax.swing.JPopupMenu;

/** A plain JPopupMenu. The option flag is only recorded: the stand-in gives it no meaning. */
public class ControlPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;

	protected boolean option;

	public ControlPopupMenu() {
		super();
	}

	public void setOption(boolean option) {
		this.option = option;
	}
}
