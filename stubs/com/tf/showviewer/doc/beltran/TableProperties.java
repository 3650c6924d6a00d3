// Stand-in for the showviewer table model: table-wide flags (header row, banding...), style and fill.
package com.tf.showviewer.doc.beltran;

import com.tf.showviewer.doc.beltran.context.FillContext;
import com.tf.showviewer.doc.beltran.style.template.DefaultTableStyle;

public class TableProperties {
	private boolean firstRow;
	private boolean lastRow;
	private boolean firstColumn;
	private boolean lastColumn;
	private boolean bandedRows;
	private boolean bandedColumns;
	/** The a:tableStyleId of the table, or null. */
	private String styleId;
	private DefaultTableStyle tableStyle;
	private FillContext fillContext;

	public TableProperties() {
	}

	public TableProperties(TableProperties s) {
		firstRow = s.firstRow;
		lastRow = s.lastRow;
		firstColumn = s.firstColumn;
		lastColumn = s.lastColumn;
		bandedRows = s.bandedRows;
		bandedColumns = s.bandedColumns;
		styleId = s.styleId;
		tableStyle = s.tableStyle;
		fillContext = s.fillContext;
	}

	public boolean isFirstRow() {
		return firstRow;
	}

	public void setFirstRow(boolean b) {
		firstRow = b;
	}

	public boolean isLastRow() {
		return lastRow;
	}

	public void setLastRow(boolean b) {
		lastRow = b;
	}

	public boolean isFirstColumn() {
		return firstColumn;
	}

	public void setFirstColumn(boolean b) {
		firstColumn = b;
	}

	public boolean isLastColumn() {
		return lastColumn;
	}

	public void setLastColumn(boolean b) {
		lastColumn = b;
	}

	public boolean isBandedRows() {
		return bandedRows;
	}

	public void setBandedRows(boolean b) {
		bandedRows = b;
	}

	public boolean isBandedColumns() {
		return bandedColumns;
	}

	public void setBandedColumns(boolean b) {
		bandedColumns = b;
	}

	public String getStyleId() {
		return styleId;
	}

	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}

	/** The table style the filter resolved for the style id, or null. */
	public DefaultTableStyle getTableStyle() {
		return tableStyle;
	}

	public void setTableStyle(DefaultTableStyle tableStyle) {
		this.tableStyle = tableStyle;
	}

	/** The table's own background fill (a:tblPr fill), or null. */
	public FillContext getFillContext() {
		return fillContext;
	}

	public void setFillContext(FillContext fillContext) {
		this.fillContext = fillContext;
	}
}
