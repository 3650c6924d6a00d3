// Stand-in for the showviewer table views: the view of a table shape (cell layout in view pixels, cell text views).
package com.tf.showviewer.slideview.beltranview;

import com.tf.drawing.DrawingShapeView;
import com.tf.drawing.ShapeContext;
import com.tf.drawing.ShapePainter;
import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.TableElementList;
import com.tf.showviewer.doc.beltran.TableRow;
import com.tf.showviewer.doc.beltran.handler.TableHandler;
import com.tf.showviewer.text.CellTextView;
import com.tf.showviewer.text.view.TableCellTextView;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/** A table's view. The table is drawn by the painter; cells are laid out from the model's column widths and row heights. */
public class BeltranShapeView extends DrawingShapeView implements BeltranTableView, TableView {
	private final TableHandler tableHandler;
	private Map cellViews = new HashMap();

	private final TableLayout layout = new TableLayout() {
		public Rectangle2D getBounds() {
			Rectangle2D b = model.getBounds2D();
			return b != null ? b : new Rectangle2D.Double();
		}

		public Rectangle2D getBounds(TableHandler.Range r) {
			double[] cols = columnWidths();
			double[] rows = rowHeights();
			double s = getViewScale();
			Rectangle2D b = getBounds();
			double x = b.getX() + sum(cols, 0, r.firstColumn);
			double y = b.getY() + sum(rows, 0, r.firstRow);
			return new Rectangle2D.Double(x * s, y * s, sum(cols, r.firstColumn, r.lastColumn + 1) * s,
					sum(rows, r.firstRow, r.lastRow + 1) * s);
		}
	};

	private final CoordinateConverter converter = rect -> {
		double s = getViewScale();
		return new Rectangle2D.Double(rect.getX() * s, rect.getY() * s, rect.getWidth() * s, rect.getHeight() * s);
	};

	public BeltranShapeView(Beltran table, ShapeContext context) {
		super(table, context);
		tableHandler = new TableHandler(table);
	}

	public Beltran getTable() {
		return (Beltran) model;
	}

	public TableHandler getTableHandler() {
		return tableHandler;
	}

	public TableLayout getCellLayout() {
		return layout;
	}

	public TableLayout getLayout() {
		return layout;
	}

	public CoordinateConverter getCoordinateConverter() {
		return converter;
	}

	public void setCellViews(Map cellViews) {
		this.cellViews = cellViews != null ? cellViews : new HashMap();
		dirty = true;
	}

	public CellTextView getCellView(TableCell cell) {
		Object view = cellViews.get(cell);
		if (view instanceof TableCellTextView) {
			int[] pos = find(cell);
			if (pos != null) {
				Rectangle2D r = layout.getBounds(tableHandler.getCellRange(pos[0], pos[1], true));
				((TableCellTextView) view).setCell(r, cell.getTableCellProperties());
			}
		}
		return view instanceof CellTextView ? (CellTextView) view : null;
	}

	/** A plain table painter unless a subclass brings its own. */
	@Override
	public ShapePainter getPainter() {
		if (painter == null) {
			painter = new TablePainter();
		}
		return painter;
	}

	/** The table is painted in the overlay layer only, so the background layer paints nothing. */
	@Override
	public void paintBackground(Graphics g) {
	}

	private int[] find(TableCell cell) {
		Beltran t = getTable();
		for (int r = 0; r < t.getRowSize(); r++) {
			int c = ((TableRow) t.getTableRowList().get(r)).getTableCellList().indexOf(cell);
			if (c >= 0) {
				return new int[] { r, c };
			}
		}
		return null;
	}

	/** Column widths in points; missing widths share the frame's remaining width. */
	private double[] columnWidths() {
		Beltran t = getTable();
		double[] given = t.getColumnWidths();
		double[] w = new double[t.getColumnSize()];
		for (int i = 0; i < w.length && i < given.length; i++) {
			w[i] = given[i];
		}
		return fill(w, layout.getBounds().getWidth());
	}

	/** Row heights in points, grown to fit the text of their cells; missing heights share the frame's remaining height. */
	private double[] rowHeights() {
		Beltran t = getTable();
		double[] cols = columnWidths();
		double[] h = new double[t.getRowSize()];
		for (int i = 0; i < h.length; i++) {
			h[i] = ((TableRow) t.getTableRowList().get(i)).getHeight();
		}
		fill(h, layout.getBounds().getHeight());
		for (int i = 0; i < h.length; i++) {
			TableElementList cells = ((TableRow) t.getTableRowList().get(i)).getTableCellList();
			for (int c = 0; c < cells.size(); c++) {
				TableCell cell = (TableCell) cells.get(c);
				Object view = cellViews.get(cell);
				if (view instanceof TableCellTextView && cell.getRowSpan() == 1 && !cell.isHorizontalMerge()
						&& !cell.isVerticalMerge()) {
					((TableCellTextView) view).setCell(null, cell.getTableCellProperties());
					h[i] = Math.max(h[i], ((TableCellTextView) view).getPreferredHeight(sum(cols, c, c + cell.getGridSpan())));
				}
			}
		}
		return h;
	}

	private static double[] fill(double[] sizes, double total) {
		double used = 0;
		int missing = 0;
		for (double v : sizes) {
			if (v > 0) {
				used += v;
			} else {
				missing++;
			}
		}
		for (int i = 0; i < sizes.length && missing > 0; i++) {
			if (sizes[i] <= 0) {
				sizes[i] = Math.max(0, total - used) / missing;
			}
		}
		return sizes;
	}

	private static double sum(double[] v, int from, int to) {
		double s = 0;
		for (int i = Math.max(0, from); i < to && i < v.length; i++) {
			s += v[i];
		}
		return s;
	}
}
