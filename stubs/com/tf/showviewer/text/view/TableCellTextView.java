// Stand-in for the showviewer text views: the text of one table cell, laid out in the cell's rectangle.
package com.tf.showviewer.text.view;

import com.tf.drawing.DrawingShapeView;
import com.tf.showviewer.doc.beltran.TableCellProperties;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.text.CellTextView;
import com.tf.showviewer.text.TextDocument;

import java.awt.geom.Rectangle2D;

public class TableCellTextView extends ShapeTextView implements CellTextView {
	private Rectangle2D cellBounds;
	private TableCellProperties cellProperties;

	public TableCellTextView(DocumentView documentView, DrawingShapeView view, TextDocument document) {
		super(documentView, view, document);
	}

	/** The table view sets the cell's rectangle (view coordinates) and properties before painting. */
	public void setCell(Rectangle2D bounds, TableCellProperties properties) {
		this.cellBounds = bounds;
		this.cellProperties = properties;
	}

	@Override
	protected Rectangle2D getBoxBounds() {
		return cellBounds;
	}

	@Override
	protected double[] getInsets() {
		return cellProperties != null ? cellProperties.getMargins() : super.getInsets();
	}

	@Override
	protected int getVerticalAnchor() {
		return cellProperties != null ? cellProperties.getVerticalAnchor() : super.getVerticalAnchor();
	}
}
