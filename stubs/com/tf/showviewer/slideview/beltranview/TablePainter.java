// Stand-in for the showviewer table views: the plain painter of a table view (cell fills, cell text, borders).
package com.tf.showviewer.slideview.beltranview;

import com.tf.drawing.IColor;
import com.tf.drawing.ShapeView;
import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.TableCellProperties;
import com.tf.showviewer.doc.beltran.TableProperties;
import com.tf.showviewer.doc.beltran.context.FillContext;
import com.tf.showviewer.doc.beltran.handler.TableHandler;
import com.tf.showviewer.doc.beltran.handler.TableStyleHandler;
import com.tf.showviewer.doc.beltran.style.context.TablePart;
import com.tf.showviewer.doc.beltran.style.template.DefaultTableStyle;
import com.tf.showviewer.slideview.drawingview.ShapeRenderer;
import com.tf.showviewer.text.CellTextView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/** Used by table views that have no painter of their own (e.g. outside the show). */
class TablePainter extends ShapeRenderer {

	@Override
	public void paintBackground(Graphics2D g, ShapeView view) {
	}

	@Override
	public void paintForeground(Graphics2D g, ShapeView view) {
	}

	@Override
	public void paintOutline(Graphics2D g, ShapeView sv) {
		BeltranShapeView view = (BeltranShapeView) sv;
		Beltran table = view.getTable();
		TableHandler handler = view.getTableHandler();
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.transform(view.getShapeTransform());
			for (int r = 0; r < table.getRowSize(); r++) {
				for (int c = 0; c < table.getColumnSize(); c++) {
					TableCell cell = handler.getCell(r, c);
					if (cell == null || cell.isHorizontalMerge() || cell.isVerticalMerge()) {
						continue;
					}
					Rectangle2D rect = view.getCellLayout().getBounds(handler.getCellRange(r, c, true));
					Color fill = fillColor(table, cell, r, c);
					if (fill != null) {
						g2.setColor(fill);
						g2.fill(rect);
					}
					CellTextView text = view.getCellView(cell);
					if (text != null) {
						Graphics2D gt = (Graphics2D) g2.create();
						gt.clip(rect);
						text.paint(gt);
						gt.dispose();
					}
					borders(g2, table, cell.getTableCellProperties(), rect, view.getViewScale());
				}
			}
		} finally {
			g2.dispose();
		}
	}

	/** The cell's solid fill, or the colour of the table-style part the cell falls in. */
	private static Color fillColor(Beltran table, TableCell cell, int r, int c) {
		FillContext fill = cell.getTableCellProperties().getFillContext();
		if (fill == null) {
			return null;
		}
		if (fill.getFillType() != FillContext.FillType.TableStyleFill) {
			IColor color = fill.getForegroundColor();
			return color != null ? color.getColorWithAlpha(table, fill.getAlpha()) : null;
		}
		TableProperties p = table.getTableProperties();
		DefaultTableStyle style = TableStyleHandler.getTableStyle(table);
		int row = p.isFirstRow() ? r - 1 : r;
		int col = p.isFirstColumn() ? c - 1 : c;
		TablePart part = TablePart.Whole_Table;
		if (p.isFirstRow() && r == 0) {
			part = TablePart.First_Row;
		} else if (p.isLastRow() && r == table.getRowSize() - 1) {
			part = TablePart.Last_Row;
		} else if (p.isFirstColumn() && c == 0) {
			part = TablePart.First_Colume;
		} else if (p.isLastColumn() && c == table.getColumnSize() - 1) {
			part = TablePart.Last_Colume;
		} else if (p.isBandedRows()) {
			part = row % 2 == 0 ? TablePart.Band_1_Horizontal : TablePart.Band_2_Horizontal;
		} else if (p.isBandedColumns()) {
			part = col % 2 == 0 ? TablePart.Band_1_Vertical : TablePart.Band_2_Vertical;
		}
		Color color = style.getPartStyle(part).getFillColor(table);
		return color != null ? color : style.getPartStyle(TablePart.Whole_Table).getFillColor(table);
	}

	private static void borders(Graphics2D g, Beltran table, TableCellProperties p, Rectangle2D r, double scale) {
		double[][] sides = { { r.getX(), r.getY(), r.getX(), r.getMaxY() }, { r.getX(), r.getY(), r.getMaxX(), r.getY() },
				{ r.getMaxX(), r.getY(), r.getMaxX(), r.getMaxY() }, { r.getX(), r.getMaxY(), r.getMaxX(), r.getMaxY() } };
		for (int side = 0; side < 4; side++) {
			IColor color = p.getBorderColor(side);
			Color c = color != null ? color.getColor(table) : null;
			if (c != null) {
				g.setColor(c);
				g.setStroke(new BasicStroke((float) Math.max(1, p.getBorderWidth(side) * scale)));
				g.draw(new Line2D.Double(sides[side][0], sides[side][1], sides[side][2], sides[side][3]));
			}
		}
	}
}
