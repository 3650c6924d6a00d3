// Stand-in for the showviewer slide views: paints a slide (background fill, then its shape views) in view pixels.
package com.tf.showviewer.slideview;

import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.SpaceItemView;
import com.tf.drawing.ClientTextbox;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.DrawingShapeView;
import com.tf.drawing.DrawingView;
import com.tf.drawing.FillPainter;
import com.tf.drawing.FilledShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeView;
import com.tf.drawing.ShapeViewFactory;
import com.tf.drawing.TrackerView;
import com.tf.drawing.ViewContainer;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.SlideModel;
import com.tf.showviewer.doc.beltran.Beltran;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.TableElementList;
import com.tf.showviewer.doc.beltran.TableRow;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.slideview.beltranview.TableView;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.text.view.ShapeTextView;
import com.tf.showviewer.text.view.TableCellTextView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A slide's view: shape views are made once per shape by the shape view factory and kept. Points
 * are scaled to view pixels by the document view (one pixel per point without one).
 */
public class SlideView implements ViewContainer {
	protected SlideModel slideModel;
	protected DocumentView documentView;
	protected ShapeViewFactory shapeViewFactory;
	private final Map<DrawingShape, DrawingView> views = new IdentityHashMap<>();

	public SlideView(SlideViewModel model) {
		this.slideModel = model.getSlide();
		this.documentView = model.getDocumentView();
	}

	public SlideModel getSlide() {
		return slideModel;
	}

	public DocumentView getDocumentView() {
		return documentView;
	}

	public double getViewScale() {
		return documentView != null ? documentView.logToDeviceUnit(1.0) : 1.0;
	}

	/** The slide size in points (720 x 540 when the document has none). */
	public Dimension getSlideSize() {
		Dimension size = slideModel.getDocument() instanceof ShowDocument ? ((ShowDocument) slideModel.getDocument()).getSlideSize() : null;
		return size != null ? new Dimension(size) : new Dimension(720, 540);
	}

	/** The slide size in view pixels. */
	public Dimension getSize() {
		Dimension d = getSlideSize();
		double s = getViewScale();
		return new Dimension((int) Math.round(d.width * s), (int) Math.round(d.height * s));
	}

	public ShapeViewFactory getShapeViewFactory() {
		if (shapeViewFactory == null) {
			shapeViewFactory = new BaseViewFactory(this);
		}
		return shapeViewFactory;
	}

	/** The view of the shape, made on first use. */
	public DrawingView getView(DrawingShape shape) {
		DrawingView view = views.get(shape);
		if (view == null && shape != null) {
			view = getShapeViewFactory().createView(shape);
			views.put(shape, view);
			if (shape instanceof Beltran && view instanceof DrawingShapeView) {
				attachTableCellViews(shape, (DrawingShapeView) view);
			}
		}
		return view;
	}

	public DrawingView getShapeView(DrawingShape shape) {
		return getView(shape);
	}

	/** Attaches a text view over the shape's styled text (or its plain paragraphs). */
	public void attachTextView(DrawingShape shape, DrawingShapeView view) {
		TextDocument doc = textDocumentOf(shape.getClientTextbox());
		if (doc != null) {
			doc.setOwnerShape(shape);
			view.setTextView(new ShapeTextView(getDocumentView(), view, doc));
		}
	}

	/** Gives each cell with text a text view and hands the map to the table's view. */
	public void attachTableCellViews(DrawingShape shape, DrawingShapeView view) {
		Map cellViews = new HashMap();
		TableElementList rows = ((Beltran) shape).getTableRowList();
		for (int i = 0; i < rows.size(); i++) {
			TableElementList cells = ((TableRow) rows.get(i)).getTableCellList();
			for (int j = 0; j < cells.size(); j++) {
				TableCell cell = (TableCell) cells.get(j);
				if (cell.getTextBody() != null) {
					TextDocument doc = cell.getTextBody().getDefaultStyledDocument();
					doc.setOwnerShape(shape);
					cellViews.put(cell, new TableCellTextView(getDocumentView(), view, doc));
				}
			}
		}
		if (view instanceof TableView) {
			((TableView) view).setCellViews(cellViews);
		}
	}

	/** The player makes no editing trackers. */
	public TrackerView createTrackerView(ShapeView parentView) {
		return null;
	}

	public void paint(Graphics g) {
		paintBackground(g, true);
		paintShapes(g);
		paintOverlay(g);
	}

	/** Fills the slide rectangle with white and then the slide's background fill. */
	public void paintBackground(Graphics g, boolean paintAll) {
		Dimension size = getSize();
		Rectangle bounds = new Rectangle(0, 0, size.width, size.height);
		g.setColor(Color.WHITE);
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		FilledShape fill = slideModel.getBackgroundFill();
		if (fill != null) {
			// the fill's pictures are looked up through its container: the slide stands in while painting
			ShapeContainer owner = fill.getContainer();
			fill.setContainer(slideModel);
			FillPainter.paint((Graphics2D) g, bounds, fill);
			fill.setContainer(owner);
		}
	}

	/** Draws the views of the slide's visible shapes, back to front. */
	public void paintShapes(Graphics g) {
		for (DrawingView view : shapeViews()) {
			if (view instanceof SpaceItem) {
				((SpaceItem) view).paint(g);
			} else if (!view.getShape().isHidden()) {
				view.draw(g);
			}
		}
	}

	/** Paints the overlay layer of the shown shape views. */
	public void paintOverlay(Graphics g) {
		for (DrawingView view : shapeViews()) {
			if (view instanceof SpaceItemView) {
				SpaceItem model = ((SpaceItemView) view).getModel();
				if (model == null || model == view || model.isShown()) {
					((SpaceItemView) view).paintOverlay(g);
				}
			}
		}
	}

	private List<DrawingView> shapeViews() {
		List<DrawingView> list = new ArrayList<>();
		IShapeList shapes = slideModel.getShapeList();
		for (int i = 0; shapes != null && i < shapes.getShapeCount(); i++) {
			DrawingView view = getView(shapes.getShape(i));
			if (view != null) {
				list.add(view);
			}
		}
		return list;
	}

	private static TextDocument textDocumentOf(ClientTextbox box) {
		if (box instanceof com.tf.showviewer.doc.drawingmodel.ClientTextbox) {
			TextDocument doc = ((com.tf.showviewer.doc.drawingmodel.ClientTextbox) box).getDocument();
			if (doc != null) {
				return doc;
			}
		}
		return box != null && !box.isEmpty() ? new TextDocument(box) : null;
	}
}
