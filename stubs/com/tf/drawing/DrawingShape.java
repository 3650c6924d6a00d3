// Stand-in for the tf drawing library: a shape of a slide with all its drawing data.
package com.tf.drawing;

import java.awt.geom.Rectangle2D;

/**
 * A drawing shape: id, type (ShapeTypes), name, bounds in points, rotation, flips, fill, line,
 * text, picture, hidden flag, placeholder type and the click/hover hyperlinks.
 */
public class DrawingShape implements IShape {

	private long shapeId;
	private int shapeType;
	private String name;
	private ShapeBounds bounds;
	private double rotation;
	private boolean flipHorizontal, flipVertical;
	private FillFormat fillFormat;
	private LineFormat lineFormat;
	private ClientTextbox clientTextbox;
	private PictureFormat pictureFormat = new PictureFormat();
	private boolean hidden;
	private String placeholderType;
	private Hyperlink clickHyperlink, hoverHyperlink;
	private ShapeContainer container;

	public DrawingShape() {
	}

	/** Copies all data of source, its container included; text boxes and formats are copied too. */
	protected DrawingShape(DrawingShape source) {
		shapeId = source.shapeId;
		shapeType = source.shapeType;
		name = source.name;
		bounds = source.bounds == null ? null : cloneBounds(source.bounds);
		rotation = source.rotation;
		flipHorizontal = source.flipHorizontal;
		flipVertical = source.flipVertical;
		fillFormat = source.fillFormat == null ? null : new FillFormat(source.fillFormat);
		lineFormat = source.lineFormat == null ? null : new LineFormat(source.lineFormat);
		clientTextbox = source.clientTextbox == null ? null : source.clientTextbox.copy();
		pictureFormat = new PictureFormat(source.pictureFormat);
		hidden = source.hidden;
		placeholderType = source.placeholderType;
		clickHyperlink = source.clickHyperlink;
		hoverHyperlink = source.hoverHyperlink;
		container = source.container;
	}

	private static ShapeBounds cloneBounds(ShapeBounds b) {
		if (b instanceof RectBounds) {
			return (ShapeBounds) ((RectBounds) b).clone();
		} else if (b instanceof PolylineBounds) {
			return (ShapeBounds) ((PolylineBounds) b).clone();
		}
		return b;
	}

	public long getShapeId() { return shapeId; }
	public void setShapeId(long shapeId) { this.shapeId = shapeId; }
	public int getShapeType() { return shapeType; }
	public void setShapeType(int shapeType) { this.shapeType = shapeType; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public ShapeBounds getBoundsData() { return bounds; }
	public void setBounds(ShapeBounds bounds) { this.bounds = bounds; }

	public Rectangle2D getBounds2D() {
		if (bounds instanceof ResolvableBounds) {
			return ((ResolvableBounds) bounds).getRectangle(this);
		}
		return null;
	}

	public double getRotation() { return rotation; }
	public void setRotation(double rotation) { this.rotation = rotation; }
	public boolean isFlipHorizontal() { return flipHorizontal; }
	public void setFlipHorizontal(boolean flip) { this.flipHorizontal = flip; }
	public boolean isFlipVertical() { return flipVertical; }
	public void setFlipVertical(boolean flip) { this.flipVertical = flip; }

	/** The fill, or null for none. */
	public FillFormat getFillFormat() { return fillFormat; }
	public void setFillFormat(FillFormat fillFormat) { this.fillFormat = fillFormat; }
	/** The outline, or null for none. */
	public LineFormat getLineFormat() { return lineFormat; }
	public void setLineFormat(LineFormat lineFormat) { this.lineFormat = lineFormat; }
	public ClientTextbox getClientTextbox() { return clientTextbox; }
	public void setClientTextbox(ClientTextbox clientTextbox) { this.clientTextbox = clientTextbox; }
	/** Never null; image index -1 when the shape has no picture. */
	public PictureFormat getPictureFormat() { return pictureFormat; }

	/** The document's hidden attribute of the shape. */
	public boolean isHidden() { return hidden; }
	public void setHidden(boolean hidden) { this.hidden = hidden; }
	/** OOXML placeholder type ("title", "ctrTitle", "body", "obj"...), null when not a placeholder. */
	public String getPlaceholderType() { return placeholderType; }
	public void setPlaceholderType(String placeholderType) { this.placeholderType = placeholderType; }

	public Hyperlink getClickHyperlink() { return clickHyperlink; }
	public void setClickHyperlink(Hyperlink link) { this.clickHyperlink = link; }
	public Hyperlink getHoverHyperlink() { return hoverHyperlink; }
	public void setHoverHyperlink(Hyperlink link) { this.hoverHyperlink = link; }

	/** The slide or group holding this shape. */
	public ShapeContainer getContainer() { return container; }
	public void setContainer(ShapeContainer container) { this.container = container; }

	public boolean isInGroup() {
		return container instanceof GroupShape;
	}

	public DrawingDocument getDocument() {
		return container == null ? null : container.getDocument();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[id=" + shapeId + ", name=" + name + ", type=" + shapeType + "]";
	}
}
