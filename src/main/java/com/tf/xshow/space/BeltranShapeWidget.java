/*
 * Wraps a Beltran shape view as a ShapeGroup space widget and keeps a cached bounds rectangle: the
 * shape's box after rotation, padded by one pixel on each side. Before each recompute, the
 * previous rectangle is kept, expanded by one pixel, as shadowBounds, so the outline covers both
 * the old and the new area. updateBounds runs after layout, on a bounds change the superclass
 * leaves unhandled, or lazily from getVisualBounds when the model flags bounds dirty; each run
 * clears that flag. Painting, the cursor and the actions are delegated to a PictureFillHelper, and
 * visibility is kept as the model's hidden flag.
 */
package com.tf.xshow.space;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.action.SpaceAction;
import com.tf.drawing.ChangeType;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeContext;
import com.tf.drawing.ShapeElement;
import com.tf.drawing.ShapePainter;
import com.tf.showviewer.slideview.beltranview.BeltranShapeView;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;

/**
 * A shape widget for xshow.
 */
public class BeltranShapeWidget extends BeltranShapeView implements ShapeGroup {

    /**
     * Shared delegate for painting, the cursor and the primary and secondary actions; it is
     * invalidated when a fill change is reported.
     */
    private final PictureFillHelper helper = new PictureFillHelper(this);

    private SoftReference cachedImage;

	/**
	 * Null until the first updateBounds call; it always includes the one-pixel padding.
	 */
	private Rectangle bounds;

    /**
     * constructor
     * 
     * @param model
     *            the shape model
     * @param context
     */
    public BeltranShapeWidget(BeltranShapeModel model, ShapeContext context) {
        super(model, context);
    }

    @Override
    public void paintOverlay(Graphics g) {
    	// The shape is drawn in the overlay pass, and paintContent draws nothing.
    	drawShape(g);
    }

    public void paintContent(Graphics g) {}

    @Override
    public Rectangle getVisualBounds() {
        // Recomputes only when validate() returns false and the model still marks the bounds
        // dirty; otherwise the cached rectangle is reused.
        if (!validate() && ((BeltranShapeModel) model).isBoundsDirty()) {
            updateBounds();
        }

        // Returns a copy, so callers that change the result do not change the cache.
        return bounds != null ? bounds.getBounds() : null;
    }
    
    @Override
    public void doLayout() {
    	super.doLayout();
    	// Runs after the superclass layout so that placement, geometry and rotation are current
    	// when the bounds are rebuilt.
    	updateBounds();
    }
    
    public ShapePainter getPainter() {
        // The BeltranView painter is created on first use and reused by later calls.
        if (painter == null) {
            painter = new BeltranView();
        }
        return painter;
    }
    
	/**
     * Updates the cached outline of the shape.
     */
    protected void updateBounds() {
        // Update the bounds of shadow area to keep the previous bounds.
        if (bounds != null && bounds.width > 0 && bounds.height > 0) {
            // Keeps the old area before it is overwritten; an empty or zero-sized rectangle leaves
            // the earlier shadow in place.
            shadowBounds = com.tf.drawing.util.RectangleUtil.expand(bounds, 1);
        }
        
        // Builds the geometry inside the placement box and reduces it to its unrotated bounding
        // rectangle.
        Shape shape = getGeometry().createShape(getPlacement().getBox()).getBounds();

        // Rotates that rectangle about its own center and takes the bounding box; for example, a
        // 100x40 box turned 90 degrees gives about 40x100 around the same center.
        this.bounds = com.tf.drawing.util.TransformUtil.createRotation(getRotation(), 
        			shape.getBounds().getCenterX(), 
        			shape.getBounds().getCenterY()).createTransformedShape(shape).getBounds();
        // Pads one pixel on every side, so x=10 and width=50 become x=9 and width=52.
        this.bounds.x = this.bounds.x - 1;
        this.bounds.y = this.bounds.y - 1;
        this.bounds.width = this.bounds.width + 2;
        this.bounds.height = this.bounds.height + 2;
        ((BeltranShapeModel) model).setBoundsDirty(false);
    }
    
    @Override
    public boolean containsPoint(Point pt) {
        return super.contains(pt.x, pt.y);
    }

    @Override
    public void paintShape(Graphics g) {
        // validate() runs before the helper paints, and dirty is cleared only after painting.
        validate();
        helper.paint(g);

        dirty = false;
    }

    @Override
    protected boolean handleChange(ChangeType changeType) {
        // Handles the change itself only when the superclass did not, and returns the superclass
        // result unchanged either way.
        boolean handled = super.handleChange(changeType);

        if (!handled) {
            if (PictureFillHelper.isFillChange(changeType)) {
                helper.invalidate();

            } else if (IShape.BOUNDS.equals(changeType)) {
                // A bounds change rebuilds the rectangle right away instead of waiting for the
                // dirty check in getVisualBounds.
                updateBounds();
            }
        }
        return handled;
    }

    public List getElements() {
        List list = null;

        ShapeElement element = getShapeElement();
        // The list holds the shape element only when it is a SpaceElement; otherwise it is empty.
        if (element instanceof SpaceElement) {
            list = Collections.singletonList((SpaceElement) element);

        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    public SpaceAction getPrimaryAction() {
        return helper.getPrimaryAction();
    }

    public Cursor getCursor() {
        return helper.getCursor();
    }

    public Shape getOutline() {
        Rectangle result = null;

        // A hidden shape returns null. A shown one returns the visual bounds joined with the
        // previous area.
        if (isShown()) {
            result = getVisualBounds();

            if (shadowBounds != null) {
                result.add(shadowBounds);
            }
        }

        return result;
    }

    public SpaceAction getSecondaryAction() {
        return helper.getSecondaryAction();
    }

    public Point getLocation() {
        // Location and size come from the unrotated placement box, not from the padded, rotated
        // bounds.
        return getPlacement().getBox().getBounds().getLocation();
    }

    public SpaceItem getSpaceItem() {
        return (SpaceItem) model;
    }

    public Dimension getSize() {
        return getPlacement().getBox().getBounds().getSize();
    }

    public boolean isShown() {
        return !((BeltranShapeModel) model).isHidden();
    }

    public void refresh() {}

    public void setShown(boolean shown) {
        ((BeltranShapeModel) model).setHidden(!shown);
    }

    /**
     * The previous bounds expanded by one pixel, set by updateBounds; null until a second
     * recompute has a non-empty earlier rectangle.
     */
    private Rectangle shadowBounds;
}
