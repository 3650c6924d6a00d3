// Stand-in for the showviewer table styles: the formatting of one table-style part (its fill colour).
package com.tf.showviewer.doc.beltran.style.context;

import com.tf.drawing.IColor;
import com.tf.drawing.IShape;

import java.awt.Color;

public class TableStyleContext {
	private IColor fillColor;

	public TableStyleContext() {
	}

	public TableStyleContext(IColor fillColor) {
		this.fillColor = fillColor;
	}

	/** The part's solid fill colour resolved against the table, or null when the part has no fill. */
	public Color getFillColor(IShape table) {
		return fillColor != null ? fillColor.getColor(table) : null;
	}

	public void setFillColor(IColor fillColor) {
		this.fillColor = fillColor;
	}
}
