// Stand-in for the showviewer text library: the text view of one table cell, painted in view coordinates.
package com.tf.showviewer.text;

import java.awt.Graphics2D;

public interface CellTextView {
	void paint(Graphics2D g);
}
