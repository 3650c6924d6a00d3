// Stand-in for the showviewer table styles: finds the table style of a table.
package com.tf.showviewer.doc.beltran.handler;

import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.style.template.DefaultTableStyle;

import java.util.ArrayList;
import java.util.List;

public final class TableStyleHandler {
	private static final List<DefaultTableStyle> REGISTERED = new ArrayList<>();

	private TableStyleHandler() {
	}

	/** The table's style, or an empty style (no part fills) when it has none. */
	public static DefaultTableStyle getTableStyle(Beltran table) {
		DefaultTableStyle style = table.getTableProperties().getTableStyle();
		return style != null ? style : new DefaultTableStyle();
	}

	/** Registers a style with a background fill and returns its id. */
	public static synchronized Integer register(DefaultTableStyle style) {
		REGISTERED.add(style);
		return REGISTERED.size() - 1;
	}

	public static synchronized DefaultTableStyle findStyle(Integer id) {
		return id != null && id >= 0 && id < REGISTERED.size() ? REGISTERED.get(id) : null;
	}
}
