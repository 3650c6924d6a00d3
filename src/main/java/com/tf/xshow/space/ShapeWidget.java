/*
 * Wraps a ShapeView as a ShapeGroup space widget. Its cached bounds come from the outline path's
 * rectangle, and before each recompute the previous rectangle is kept, expanded by one pixel, as
 * shadowBounds. The bounds are rebuilt after layout, or lazily in getVisualBounds when the model
 * flags them dirty. Before painting, a non-background shape takes the font render context of the
 * target Graphics2D, and parent updates run only for background shapes. Painting and the actions
 * go through a PictureFillHelper, and visibility is kept as the model's hidden flag.
 */
package com.tf.xshow.space;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.action.SpaceAction;
import com.tf.drawing.ChangeType;
import com.tf.drawing.ShapeContext;
import com.tf.drawing.ShapeElement;
import com.tf.drawing.ShapeView;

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
 * A shape widget for xshow.
 */
public class ShapeWidget extends ShapeView implements ShapeGroup {

    /**
     * Shared delegate for painting, the cached image, the cursor, the actions and toString.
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
    public ShapeWidget(ShapeModel model, ShapeContext context) {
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
        // otherwise it returns a copy of the cached rectangle.
        if (!validate() && ((ShapeModel) model).isBoundsDirty()) {
            updateBounds();
        }

        return bounds != null ? bounds.getBounds() : null;
    }

    public Point getLocation() {
        // Location and size come from the view's bounds, not from the outline rectangle.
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
        Rectangle result = null;

        if (isShown()) {
            // A hidden shape yields null. A shown one yields the visual bounds joined with the
            // previous expanded area.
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
        // The hit test is the inherited rectangle check, with no selectable check and no text-path
        // test.
        return super.contains(pt.x, pt.y);
    }

    public void paintShape(Graphics g) {
        // Background shapes keep their existing font render context; other shapes take the one
        // from the Graphics2D they are painted on before validation, so text measurement matches
        // the target.
        if (!isBackground()) {
            updateFontContext(g);
        }

        // validate() runs after the font context is set, and dirty is cleared only once the helper
        // has painted.
        validate();
        helper.paint(g);

        dirty = false;
    }

    public void paintContent(Graphics g) {
        // The content pass draws only the decorations, and the overlay pass draws nothing.
        paintDecorations(g);
    }

    public void paintOverlay(Graphics g) {
    }

    /**
     * Paints this shape, adds a decorator to show various information.
     * @param g
     */
    protected void paintDecorations(Graphics g) {
        // The action indicator is drawn first, then the bookmark indicator.
        getPainter().paintActionIndicator((Graphics2D) g, this);
        getPainter().paintBookmarkIndicator((Graphics2D) g, this);
    }

    /**
     * Paints a cached image of this shape, scaled to its visual bounds.
     * 
     * @param g
     *            the target graphics.
     */
    protected void paintCachedImage(Graphics g) {
        // The image is rebuilt when none exists, when the SoftReference was cleared, or when the
        // model is hidden.
        if (cachedImage == null 
                || cachedImage.get() == null 
                || ((ShapeModel) model).isHidden()) {
            Image img = helper.createImage();
            this.cachedImage = new SoftReference(img);
        }

        Rectangle r = getVisualBounds();
        // The image is stretched to the current visual bounds.
        g.drawImage((Image) cachedImage.get(), r.x, r.y, r.width, r.height, null);
    }

    /**
     * Passes the font render context of the given graphics to this shape.
     */
    public void updateFontContext(Graphics g) {
        // The cast assumes a Graphics2D target.
        setFontRenderContext(((Graphics2D) g).getFontRenderContext());
    }

    public void setShown(boolean shown) {
        ((ShapeModel) model).setHidden(!shown);
    }

    @Override
    protected void updateParents() {
        // Non-background shapes skip the inherited parent update.
        if (isBackground()) {
            super.updateParents();
        }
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
            // Saves the old area before it is overwritten, but only for a rectangle of positive
            // size.
            shadowBounds = com.tf.drawing.util.RectangleUtil.expand(bounds, 1);
        }

        // With no outline path, both the bounds and the dirty flag stay as they were, so
        // getVisualBounds tries again on a later call.
        GeneralPath shape = getOutlinePath();
        if (shape != null) {
            this.bounds = shape.getBounds();
            ((ShapeModel) model).setBoundsDirty(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean handleChange(ChangeType changeType) {
        // Invalidates the fill helper only for fill changes the superclass did not handle.
        boolean handled = super.handleChange(changeType);

        if (!handled) {
            if (PictureFillHelper.isFillChange(changeType)) {
                helper.invalidate();

            }
        }
        return handled;
    }

    public String toString() {
        // The text form is the helper's description.
        return helper.describe();
    }

    private Rectangle shadowBounds;

    public Shape getOutline() {
        // The outline is the full bounds rectangle, including the shadow.
        return getFullBounds();
    }
}
