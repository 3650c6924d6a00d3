// Stand-in for the showviewer table model: one table row (its height and cells).
package com.tf.showviewer.doc.beltran;

public class TableRow {
	private final TableElementList cells = new TableElementList();
	/** Height in points. */
	private double height;

	public TableRow() {
	}

	/** Deep copy: the cells are copied too. */
	public TableRow(TableRow source) {
		height = source.height;
		for (Object cell : source.cells) {
			cells.add(new TableCell((TableCell) cell));
		}
	}

	public TableElementList getTableCellList() {
		return cells;
	}

	public void addCell(TableCell cell) {
		cells.add(cell);
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}
}
