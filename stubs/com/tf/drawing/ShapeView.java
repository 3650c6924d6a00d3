// Stand-in for the tf drawing library: the view of one shape, laid out in view pixels and drawn by a ShapePainter.
package com.tf.drawing;

import com.tf.drawing.util.ShapeTypes;
import com.tf.drawing.util.TransformUtils;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * A shape's view. Its layout (frame and outline in view pixels) is redone by {@link #validate()}
 * whenever the shape's bounds, rotation, flips or the context's scale changed.
 */
public class ShapeView implements DrawingView {

	/** The unrotated box of a shape in view pixels. */
	public static class Placement {
		private final Rectangle2D box;

		public Placement(Rectangle2D box) {
			this.box = box;
		}

		public Rectangle2D getBox() {
			return box;
		}
	}

	/** The outline of a shape type, made for a box. */
	public static class Geometry {
		private final int shapeType;

		public Geometry(int shapeType) {
			this.shapeType = shapeType;
		}

		public Shape createShape(Rectangle2D b) {
			double x = b.getX(), y = b.getY(), w = b.getWidth(), h = b.getHeight();
			switch (shapeType) {
			case ShapeTypes.ELLIPSE:
				return new Ellipse2D.Double(x, y, w, h);
			case ShapeTypes.ROUND_RECTANGLE:
				double arc = Math.min(w, h) / 3;
				return new RoundRectangle2D.Double(x, y, w, h, arc, arc);
			case ShapeTypes.LINE:
				return new Line2D.Double(x, y, x + w, y + h);
			case ShapeTypes.DIAMOND:
				return polygon(x + w / 2, y, x + w, y + h / 2, x + w / 2, y + h, x, y + h / 2);
			case ShapeTypes.TRIANGLE:
				return polygon(x + w / 2, y, x + w, y + h, x, y + h);
			case ShapeTypes.RIGHT_TRIANGLE:
				return polygon(x, y, x + w, y + h, x, y + h);
			case ShapeTypes.PARALLELOGRAM:
				return polygon(x + w / 4, y, x + w, y, x + w * 3 / 4, y + h, x, y + h);
			case ShapeTypes.HEXAGON:
				return polygon(x + w / 4, y, x + w * 3 / 4, y, x + w, y + h / 2, x + w * 3 / 4, y + h, x + w / 4, y + h, x, y + h / 2);
			default:
				return new Rectangle2D.Double(x, y, w, h);
			}
		}

		private static Shape polygon(double... xy) {
			Path2D.Double p = new Path2D.Double();
			p.moveTo(xy[0], xy[1]);
			for (int i = 2; i < xy.length; i += 2) {
				p.lineTo(xy[i], xy[i + 1]);
			}
			p.closePath();
			return p;
		}
	}

	protected DrawingShape model;
	protected ShapeContext context;
	/** True when the view must be painted again; subclasses clear it after painting. */
	protected boolean dirty = true;
	protected ShapePainter painter;

	private FontRenderContext fontRenderContext;
	private boolean layoutValid;
	private Rectangle2D layoutFrame;
	private double layoutRotation;
	private boolean layoutFlipH, layoutFlipV;
	private GeneralPath outlinePath;

	public ShapeView(DrawingShape model, ShapeContext context) {
		this.model = model;
		this.context = context;
	}

	public DrawingShape getShape() {
		return model;
	}

	public double getViewScale() {
		return context == null ? 1.0 : context.getViewScale();
	}

	/** Rotation in degrees, clockwise. */
	public double getRotation() {
		return model.getRotation();
	}

	public Placement getPlacement() {
		validate();
		return new Placement((Rectangle2D) layoutFrame.clone());
	}

	public Geometry getGeometry() {
		return new Geometry(model.getShapeType());
	}

	/** Flips and rotation of the shape about the centre of its frame, in view pixels. */
	public java.awt.geom.AffineTransform getShapeTransform() {
		validate();
		return TransformUtils.createShapeTransform(model, layoutFrame.getCenterX(), layoutFrame.getCenterY());
	}

	/**
	 * Lays the view out again when the shape or the scale changed.
	 *
	 * @return true when the layout was already valid
	 */
	public boolean validate() {
		Rectangle2D frame = computeFrame();
		boolean valid = layoutValid && frame.equals(layoutFrame) && model.getRotation() == layoutRotation
				&& model.isFlipHorizontal() == layoutFlipH && model.isFlipVertical() == layoutFlipV;
		if (!valid) {
			layoutValid = true;
			layoutFrame = frame;
			layoutRotation = model.getRotation();
			layoutFlipH = model.isFlipHorizontal();
			layoutFlipV = model.isFlipVertical();
			dirty = true;
			doLayout();
		}
		return valid;
	}

	private Rectangle2D computeFrame() {
		Rectangle2D b = model.getBounds2D();
		double s = getViewScale();
		return b == null ? new Rectangle2D.Double() : new Rectangle2D.Double(b.getX() * s, b.getY() * s, b.getWidth() * s, b.getHeight() * s);
	}

	/** Computes the outline path from the current frame. */
	public void doLayout() {
		if (layoutFrame == null) {
			layoutFrame = computeFrame();
		}
		Shape geometry = getGeometry().createShape(layoutFrame);
		outlinePath = new GeneralPath(TransformUtils.createShapeTransform(model, layoutFrame.getCenterX(),
				layoutFrame.getCenterY()).createTransformedShape(geometry));
		updateParents();
	}

	/** Tells the parents that the layout changed; parents here compute from their children, so nothing to do. */
	protected void updateParents() {
	}

	/** The outline in view pixels, flips and rotation applied. */
	public GeneralPath getOutlinePath() {
		validate();
		return outlinePath == null ? null : new GeneralPath(outlinePath);
	}

	/** The bounds of the outline in view pixels, grown by half the line width. */
	public Rectangle getBounds() {
		GeneralPath path = getOutlinePath();
		if (path == null) {
			return new Rectangle();
		}
		Rectangle2D b = path.getBounds2D();
		double grow = Math.max(1, getLineWidth() / 2);
		return new Rectangle2D.Double(b.getX() - grow, b.getY() - grow, b.getWidth() + 2 * grow, b.getHeight() + 2 * grow).getBounds();
	}

	/** The line width in view pixels, 0 without a line. */
	public double getLineWidth() {
		LineFormat line = model.getLineFormat();
		return line == null || !line.isVisible() ? 0 : Math.max(1, line.getWidth() * getViewScale());
	}

	public boolean contains(int x, int y) {
		GeneralPath path = getOutlinePath();
		if (path == null) {
			return false;
		}
		if (path.contains(x, y)) {
			return true;
		}
		// Lines and thin shapes are hit within a few pixels of their outline.
		return new BasicStroke((float) Math.max(4, getLineWidth())).createStrokedShape(path).contains(x, y);
	}

	public ShapeElement getShapeElement() {
		return null;
	}

	/** True for a shape that only paints a background fill. */
	public boolean isBackground() {
		return model instanceof FilledShape;
	}

	public ShapePainter getPainter() {
		if (painter == null) {
			painter = new ShapePainter();
		}
		return painter;
	}

	public FontRenderContext getFontRenderContext() {
		return fontRenderContext;
	}

	public void setFontRenderContext(FontRenderContext frc) {
		this.fontRenderContext = frc;
	}

	/** Reacts to a change of the shape: the layout is redone on the next validate. */
	protected boolean handleChange(ChangeType changeType) {
		layoutValid = false;
		dirty = true;
		return false;
	}

	/** Draws the whole shape (fill, picture, line, text) with the painter. */
	public void draw(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			validate();
			getPainter().paint(g2, this);
		} finally {
			g2.dispose();
		}
	}

	public void drawShape(Graphics g) {
		draw(g);
	}

	/** Paints the shape as the background layer of a paintable item. */
	public void paintBackground(Graphics g) {
		draw(g);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + model + "]";
	}
}
