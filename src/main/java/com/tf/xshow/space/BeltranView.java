/*
 * Draws a Beltran table shape during the outline pass. It reads the table's cell layout to get a
 * top-left point, one height per row and one width per column, and passes these to a table
 * renderer and then to a style renderer, which paint into the same graphics. The color, stroke and
 * antialiasing hint are saved before drawing and put back afterwards. The foreground, background
 * and in-bounds passes draw nothing.
 */
package com.tf.xshow.space;

import com.tf.drawing.ShapeView;
import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.handler.TableHandler;
import com.tf.showviewer.slideview.beltranview.BeltranStyleRenderer;
import com.tf.showviewer.slideview.beltranview.BeltranTableView;
import com.tf.showviewer.slideview.drawingview.ShapeRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

public class BeltranView extends ShapeRenderer {

	private BeltranTableRenderer tableRenderer;
	private BeltranStyleRenderer styleRenderer;

	public BeltranView() {
		tableRenderer = new BeltranTableRenderer();
		styleRenderer = new BeltranStyleRenderer(true);
	}
	
	/**
	 * The whole table is drawn here because the other paint passes of this renderer are empty. The
	 * shape view must be a BeltranTableView whose shape is a Beltran, or the casts fail.
	 */
	@Override
	public void paintOutline(Graphics2D g2d, ShapeView sv) {
		
		// Only these three settings are restored at the end; anything else the renderers change
		// stays changed.
		Color origColor = g2d.getColor();
		Stroke origStroke = g2d.getStroke();
		Object aa = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

		// Antialiasing is off for both renderers; the caller's own hint comes back on the last
		// line.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
		Beltran table =  (Beltran) sv.getShape();
		BeltranTableView beltView = (BeltranTableView) sv;

		TableHandler tableHandler = beltView.getTableHandler();
		// The bounds of the whole table range give the top-left corner that both renderers use as
		// their origin.
		Rectangle2D.Double tablePropBound = (Rectangle2D.Double) beltView.getCellLayout().getBounds(
				tableHandler.getTableRange());

		// The cast truncates toward zero, so 12.7 becomes 12.
		int xPosition = (int) tablePropBound.getX();
		int yPosition = (int) tablePropBound.getY();
		
		Point start = new Point(xPosition, yPosition);

		// row height
		int[] rowHeight = new int[table.getRowSize().intValue()];
		// Each row's height is read from its cell in column 0; Math.round takes 12.5 to 13 and
		// 12.4 to 12. A table with no rows gives an empty array.
		for (int j = 0; j < table.getRowSize().intValue(); j++) {
			Rectangle2D.Double rect = (Rectangle2D.Double) beltView.getCellLayout().getBounds(
					tableHandler.getCellRange(j, 0, false));
			rowHeight[j] = (int) Math.round(rect.getHeight());
		}

		// column width
		int[] columnWidth = new int[table.getColumnSize().intValue()];
		// Each column's width is read from its cell in row 0, rounded the same way as the heights.
		for (int k = 0; k < table.getColumnSize().intValue(); k++) {
			Rectangle2D.Double rect = (Rectangle2D.Double) beltView.getCellLayout().getBounds(
					tableHandler.getCellRange(0, k, false));
			columnWidth[k] = (int) Math.round(rect.getWidth());
		}
		
		tableRenderer.drawTable(g2d, beltView, start, rowHeight, columnWidth);

		// Styles are drawn after the table, so they are painted over it.
		styleRenderer.drawStyles(g2d, beltView, start, rowHeight, columnWidth);

		g2d.setColor(origColor);
		g2d.setStroke(origStroke);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);
	}
	
	/**
	 * These passes are left empty, so this renderer draws nothing outside paintOutline.
	 */
	@Override
	public void paintForeground(Graphics2D g2d, ShapeView sv) {
	}
	public void paintInBounds(Graphics2D g2d, ShapeView sv, Rectangle renderBound) {
	}
	@Override
	public void paintBackground(Graphics2D g2d, ShapeView sv) {
	}
}
