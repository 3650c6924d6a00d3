// Stand-in for the showviewer table model: a cell's fill, margins and text anchor.
package com.tf.showviewer.doc.beltran;

import com.tf.drawing.IColor;
import com.tf.showviewer.doc.beltran.context.FillContext;
import com.tf.showviewer.text.TextDocument;

public class TableCellProperties {
	public static final int LEFT = 0;
	public static final int TOP = 1;
	public static final int RIGHT = 2;
	public static final int BOTTOM = 3;

	private static final FillContext TABLE_STYLE_FILL = new FillContext(FillContext.FillType.TableStyleFill);

	private FillContext fillContext;
	/** Left, top, right and bottom margins in points (the OOXML defaults). */
	private double[] margins = { 7.2, 3.6, 7.2, 3.6 };
	private int verticalAnchor = TextDocument.ANCHOR_TOP;
	/** Border colours (null for none) and widths in points, indexed by LEFT, TOP, RIGHT, BOTTOM. */
	private IColor[] borderColors = new IColor[4];
	private double[] borderWidths = new double[4];

	public TableCellProperties() {
	}

	public TableCellProperties(TableCellProperties source) {
		fillContext = source.fillContext;
		margins = source.margins.clone();
		verticalAnchor = source.verticalAnchor;
		borderColors = source.borderColors.clone();
		borderWidths = source.borderWidths.clone();
	}

	/** The cell's own fill; without one the cell takes its table style's fill (TableStyleFill). */
	public FillContext getFillContext() {
		return fillContext != null ? fillContext : TABLE_STYLE_FILL;
	}

	public void setFillContext(FillContext fillContext) {
		this.fillContext = fillContext;
	}

	public double[] getMargins() {
		return margins;
	}

	public void setMargins(double left, double top, double right, double bottom) {
		margins = new double[] { left, top, right, bottom };
	}

	/** One of TextDocument's ANCHOR_ constants. */
	public int getVerticalAnchor() {
		return verticalAnchor;
	}

	public void setVerticalAnchor(int anchor) {
		this.verticalAnchor = anchor;
	}

	/** The border colour of a side, or null when the side has no border. */
	public IColor getBorderColor(int side) {
		return borderColors[side];
	}

	/** The border width of a side in points. */
	public double getBorderWidth(int side) {
		return borderWidths[side];
	}

	public void setBorder(int side, IColor color, double width) {
		borderColors[side] = color;
		borderWidths[side] = width;
	}
}
