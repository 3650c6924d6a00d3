// Stand-in for the showviewer table views: draws the cell borders of a table over its cells.
package com.tf.showviewer.slideview.beltranview;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.IColor;
import com.tf.drawing.util.TransformUtils;
import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.TableCellProperties;
import com.tf.showviewer.doc.beltran.TableElementList;
import com.tf.showviewer.doc.beltran.TableRow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class BeltranStyleRenderer {
	private final boolean paintBorders;

	/** With paintBorders false, drawStyles draws nothing. */
	public BeltranStyleRenderer(boolean paintBorders) {
		this.paintBorders = paintBorders;
	}

	/** Draws each anchor cell's borders along the same cell grid the table renderer fills. */
	public void drawStyles(Graphics2D g, BeltranTableView view, Point origin, int[] rowHeights, int[] columnWidths) {
		DrawingShape shape = view.getShape();
		if (!paintBorders || !(shape instanceof Beltran)) {
			return;
		}
		Beltran table = (Beltran) shape;
		Rectangle2D vb = view.getCoordinateConverter().toViewRect(view.getLayout().getBounds());
		AffineTransform at = TransformUtils.createShapeTransform(table, vb.getCenterX(), vb.getCenterY());
		double scale = vb.getWidth() / Math.max(1e-9, view.getLayout().getBounds().getWidth());
		Stroke oldStroke = g.getStroke();
		Color oldColor = g.getColor();
		TableElementList rows = table.getTableRowList();
		int y = origin.y;
		for (int r = 0; r < rows.size() && r < rowHeights.length; r++) {
			TableElementList cells = ((TableRow) rows.get(r)).getTableCellList();
			int x = origin.x;
			for (int c = 0; c < cells.size() && c < columnWidths.length; c++) {
				TableCell cell = (TableCell) cells.get(c);
				int w = span(columnWidths, c, cell.getGridSpan());
				int h = span(rowHeights, r, cell.getRowSpan());
				if (!cell.isHorizontalMerge() && !cell.isVerticalMerge()) {
					TableCellProperties p = cell.getTableCellProperties();
					side(g, at, table, p, TableCellProperties.LEFT, x, y, x, y + h, scale);
					side(g, at, table, p, TableCellProperties.TOP, x, y, x + w, y, scale);
					side(g, at, table, p, TableCellProperties.RIGHT, x + w, y, x + w, y + h, scale);
					side(g, at, table, p, TableCellProperties.BOTTOM, x, y + h, x + w, y + h, scale);
				}
				if (!cell.isHorizontalMerge()) {
					x += w;
				}
			}
			y += rowHeights[r];
		}
		g.setStroke(oldStroke);
		g.setColor(oldColor);
	}

	private static void side(Graphics2D g, AffineTransform at, Beltran table, TableCellProperties p, int side,
			double x1, double y1, double x2, double y2, double scale) {
		IColor color = p.getBorderColor(side);
		Color c = color != null ? color.getColor(table) : null;
		if (c == null) {
			return;
		}
		g.setColor(c);
		g.setStroke(new BasicStroke((float) Math.max(1, p.getBorderWidth(side) * scale)));
		g.draw(at.createTransformedShape(new Line2D.Double(x1, y1, x2, y2)));
	}

	private static int span(int[] sizes, int from, int count) {
		int s = 0;
		for (int i = from; i < from + Math.max(1, count) && i < sizes.length; i++) {
			s += sizes[i];
		}
		return s;
	}
}
