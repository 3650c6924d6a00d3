// Stand-in for the showviewer table model: one table cell (text, fill, spans, margins).
package com.tf.showviewer.doc.beltran;

import com.tf.showviewer.text.TextDocument;

public class TableCell {
	private int gridSpan = 1;
	private int rowSpan = 1;
	private boolean horizontalMerge;
	private boolean verticalMerge;
	private boolean selected;
	private TableCellProperties properties = new TableCellProperties();
	private TextBody textBody = new TextBody(null);

	public TableCell() {
	}

	/** Deep copy: the text document is copied, so the copy's text can change alone. */
	public TableCell(TableCell source) {
		gridSpan = source.gridSpan;
		rowSpan = source.rowSpan;
		horizontalMerge = source.horizontalMerge;
		verticalMerge = source.verticalMerge;
		properties = new TableCellProperties(source.properties);
		textBody = new TextBody(new TextDocument(source.textBody.getDefaultStyledDocument()));
	}

	public int getGridSpan() {
		return gridSpan;
	}

	public void setGridSpan(int gridSpan) {
		this.gridSpan = Math.max(1, gridSpan);
	}

	public int getRowSpan() {
		return rowSpan;
	}

	public void setRowSpan(int rowSpan) {
		this.rowSpan = Math.max(1, rowSpan);
	}

	/** True when the cell is covered by a cell on its left that spans over it. */
	public boolean isHorizontalMerge() {
		return horizontalMerge;
	}

	public void setHorizontalMerge(boolean merge) {
		this.horizontalMerge = merge;
	}

	/** True when the cell is covered by a cell above that spans over it. */
	public boolean isVerticalMerge() {
		return verticalMerge;
	}

	public void setVerticalMerge(boolean merge) {
		this.verticalMerge = merge;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public TableCellProperties getTableCellProperties() {
		return properties;
	}

	public TextBody getTextBody() {
		return textBody;
	}

	public void setTextDocument(TextDocument document) {
		this.textBody = new TextBody(document);
	}
}
