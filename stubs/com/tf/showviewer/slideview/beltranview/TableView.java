// Stand-in for the showviewer table views: a view that holds the text views of its table's cells.
package com.tf.showviewer.slideview.beltranview;

import java.util.Map;

public interface TableView {
	/** Cell-to-TableCellTextView map. */
	void setCellViews(Map cellViews);
}
