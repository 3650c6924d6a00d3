// Stand-in for the showviewer table model: a table shape (rows of cells, column widths, properties).
package com.tf.showviewer.doc.beltran;

import com.tf.drawing.DrawingShape;

public class Beltran extends DrawingShape {
	private final TableElementList rows = new TableElementList();
	/** Column widths in points. */
	private double[] columnWidths = new double[0];
	private TableProperties tableProperties = new TableProperties();

	public Beltran() {
	}

	/** Copies the shape data, and the rows and cells deeply. */
	public Beltran(Beltran source) {
		super(source);
		columnWidths = source.columnWidths.clone();
		tableProperties = new TableProperties(source.tableProperties);
		for (Object row : source.rows) {
			rows.add(new TableRow((TableRow) row));
		}
	}

	public Integer getRowSize() {
		return rows.size();
	}

	/** The grid's column count (at least the most cells any row has). */
	public Integer getColumnSize() {
		int n = columnWidths.length;
		for (Object row : rows) {
			n = Math.max(n, ((TableRow) row).getTableCellList().size());
		}
		return n;
	}

	public TableElementList getTableRowList() {
		return rows;
	}

	public void addRow(TableRow row) {
		rows.add(row);
	}

	public double[] getColumnWidths() {
		return columnWidths;
	}

	public void setColumnWidths(double[] widths) {
		this.columnWidths = widths.clone();
	}

	public TableProperties getTableProperties() {
		return tableProperties;
	}
}
