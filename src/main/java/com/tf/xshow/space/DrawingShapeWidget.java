/*
 * Wraps a DrawingShapeView as a ShapeGroup space widget. Its cached bounds are the outline given
 * by OutlineUtil, and before each recompute the previous rectangle is kept, expanded by one pixel,
 * as shadowBounds. The bounds are rebuilt after layout, or lazily in getVisualBounds when the
 * model flags them dirty. Hit testing is allowed only for selectable models and checks the outline
 * path first, then the text path. Painting is layered: paintShape delegates to the
 * PictureFillHelper, paintContent draws the action and bookmark indicators, and paintOverlay draws
 * the grid. getOutline and getFullBounds give the visible area, including the shadow.
 */
package com.tf.xshow.space;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.action.SpaceAction;
import com.tf.drawing.ChangeType;
import com.tf.drawing.DrawingShapeView;
import com.tf.drawing.ShapeContext;
import com.tf.drawing.ShapeElement;
import com.tf.drawing.ShapePainter;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;

/**
 * A drawing shape widget for xshow.
 */
public class DrawingShapeWidget extends DrawingShapeView implements ShapeGroup {

    /**
     * Shared delegate for painting, image creation, the cursor, the actions and toString; it is
     * invalidated on fill changes.
     */
    private final PictureFillHelper helper = new PictureFillHelper(this);

    private SoftReference cachedImage;

    /**
     * constructor
     * 
     * @param model
     *            the shape model
     * @param context
     */
    public DrawingShapeWidget(ShapeModel model, ShapeContext context) {
        super(model, context);
    }

    public void refresh() {
    }

    public SpaceItem getSpaceItem() {
        return (SpaceItem) model;
    }

    private Rectangle bounds;

    public Rectangle getVisualBounds() {
        // Recomputes only when validate() returns false and the model marks the bounds dirty;
        // otherwise the cached outline rectangle is returned as a copy.
        if (!validate() && ((ShapeModel) model).isBoundsDirty()) {
            updateBounds();
        }

        return bounds != null ? bounds.getBounds() : null;
    }

    public Point getLocation() {
        // Location and size come from the view's own bounds, not from the cached outline
        // rectangle.
        return super.getBounds().getLocation();
    }

    public Dimension getSize() {
        return super.getBounds().getSize();
    }

    public Cursor getCursor() {
        return helper.getCursor();
    }

    public SpaceAction getPrimaryAction() {
        return helper.getPrimaryAction();
    }

    public SpaceAction getSecondaryAction() {
        return helper.getSecondaryAction();
    }

    public List getElements() {
        List list = null;

        ShapeElement element = getShapeElement();
        if (element instanceof SpaceElement) {
            list = Collections.singletonList((SpaceElement) element);

        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    public Rectangle getFullBounds() {
        // A hidden shape yields null. A shown one yields the visual bounds joined with the
        // previous expanded area, so a repaint covers both.
        Rectangle result = null;

        if (isShown()) {
            result = getVisualBounds();

            if (shadowBounds != null) {
                result.add(shadowBounds);
            }
        }

        return result;
    }

    public boolean isShown() {
        return !((ShapeModel) model).isHidden();
    }

    public boolean containsPoint(Point pt) {
        boolean contain = false;

        // Models that are not selectable never report a hit.
        if (((ShapeModel) model).isSelectable()) {
            GeneralPath shp = getOutlinePath();
            if (shp != null) {
                contain = shp.contains(pt);
            }

            // The text path is tested only when the outline missed, so text that extends past the
            // outline can still be clicked.
            if (!contain) {
                shp = getTextPath();
                if (shp != null) {
                    contain = shp.contains(pt);
                }
            }
        }

        return contain;
    }

    public void paintShape(Graphics g) {
        validate();

        // validate() runs before painting, and dirty is cleared only after the helper has painted.
        helper.paint(g);

        dirty = false;
    }

    public void paintContent(Graphics g) {
        paintDecorations(g);
    }

    public void paintOverlay(Graphics g) {
        // The grid is painted in the overlay pass, above the shape content.
        getPainter().paintGrid((Graphics2D) g, this);
    }

    /**
     * Paints this shape, adds a decorator to show various information.
     * 
     * @param g
     */
    protected void paintDecorations(Graphics g) {
        ShapePainter painter = getPainter();

        // Both indicators are drawn with the same painter instance.
        painter.paintActionIndicator((Graphics2D) g, this);

        painter.paintBookmarkIndicator((Graphics2D) g, this);
    }

    /**
     * Paints a cached image of this shape, scaled to its visual bounds.
     * 
     * @param g
     *            the target graphics.
     */
    protected void paintCachedImage(Graphics g) {
        // The image is rebuilt when none was made yet, when the SoftReference was cleared under
        // memory pressure, or when the model is hidden.
        if (cachedImage == null 
                || cachedImage.get() == null 
                || ((ShapeModel) model).isHidden()) {
            Image img = helper.createImage(g);
            cachedImage = new SoftReference(img);
        }

        Rectangle r = getVisualBounds();
        // The image is stretched to the current visual bounds, whatever size it was made at.
        g.drawImage((Image) cachedImage.get(), r.x, r.y, r.width, r.height, null);
    }

    public void setShown(boolean shown) {
        ((ShapeModel) model).setHidden(!shown);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean handleChange(ChangeType changeType) {
        // Invalidates the fill helper only for fill changes the superclass did not handle, and
        // returns the superclass result.
        boolean handled = super.handleChange(changeType);

        if (!handled) {
            if (PictureFillHelper.isFillChange(changeType)) {
                helper.invalidate();
            }
        }
        return handled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doLayout() {
        super.doLayout();

        updateBounds();
    }

    /**
     * Updates the cached outline of the shape.
     */
    protected void updateBounds() {
        // Update the bounds of shadow area to keep the previous bounds.
        if (bounds != null && bounds.width > 0 && bounds.height > 0) {
            // Saves the old area before it is overwritten; an empty or zero-sized rectangle keeps
            // the earlier shadow.
            shadowBounds = com.tf.drawing.util.RectangleUtil.expand(bounds, 1);
        }

        // The new bounds come from the outline utility's shape reduced to a rectangle; after that
        // the model's dirty flag is cleared.
        bounds = com.tf.drawing.util.OutlineUtil.getOutline(this, true, true, true, true).getBounds();

        ((ShapeModel) model).setBoundsDirty(false);
    }

    public String toString() {
        // The text form is whatever the fill helper describes.
        return helper.describe();
    }

    private Rectangle shadowBounds;

    public Shape getOutline() {
        // The outline is the full bounds rectangle, including the shadow area.
        return getFullBounds();
    }
}
