// Stand-in for the showviewer table views: what the table painters read from a table's view.
package com.tf.showviewer.slideview.beltranview;

import com.tf.drawing.DrawingShape;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.handler.TableHandler;
import com.tf.showviewer.text.CellTextView;

import java.awt.geom.Rectangle2D;

public interface BeltranTableView {
	/** Maps document rectangles (points) to view rectangles. */
	interface CoordinateConverter {
		Rectangle2D toViewRect(Rectangle2D documentRect);
	}

	/** The table's bounds in points, and the view rectangles of cell ranges. */
	interface TableLayout {
		Rectangle2D getBounds();

		Rectangle2D getBounds(TableHandler.Range range);
	}

	DrawingShape getShape();

	TableHandler getTableHandler();

	TableLayout getCellLayout();

	TableLayout getLayout();

	CoordinateConverter getCoordinateConverter();

	/** The text view of the cell placed in the cell's rectangle, or null when the cell has none. */
	CellTextView getCellView(TableCell cell);
}
