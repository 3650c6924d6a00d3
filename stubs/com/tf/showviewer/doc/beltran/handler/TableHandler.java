// Stand-in for the showviewer table model: addresses cell ranges of a table.
package com.tf.showviewer.doc.beltran.handler;

import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.TableRow;

public class TableHandler {
	/** A block of cells, first to last row and column inclusive. */
	public static final class Range {
		public final int firstRow;
		public final int firstColumn;
		public final int lastRow;
		public final int lastColumn;

		public Range(int firstRow, int firstColumn, int lastRow, int lastColumn) {
			this.firstRow = firstRow;
			this.firstColumn = firstColumn;
			this.lastRow = lastRow;
			this.lastColumn = lastColumn;
		}
	}

	private final Beltran table;

	public TableHandler(Beltran table) {
		this.table = table;
	}

	public Range getTableRange() {
		return new Range(0, 0, table.getRowSize() - 1, table.getColumnSize() - 1);
	}

	/** The range of one cell; with spans, the range also covers the columns and rows the cell spans. */
	public Range getCellRange(int row, int column, boolean spans) {
		int lastRow = row;
		int lastColumn = column;
		if (spans) {
			TableCell cell = getCell(row, column);
			if (cell != null) {
				lastRow = Math.min(table.getRowSize() - 1, row + cell.getRowSpan() - 1);
				lastColumn = Math.min(table.getColumnSize() - 1, column + cell.getGridSpan() - 1);
			}
		}
		return new Range(row, column, lastRow, lastColumn);
	}

	public TableCell getCell(int row, int column) {
		if (row < 0 || row >= table.getRowSize()) {
			return null;
		}
		TableRow r = (TableRow) table.getTableRowList().get(row);
		return column >= 0 && column < r.getTableCellList().size() ? (TableCell) r.getTableCellList().get(column) : null;
	}
}
