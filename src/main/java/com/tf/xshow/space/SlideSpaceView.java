/*
 * Renders one slide from a SlideNode model by painting the background fill and then each shape's
 * view, and reports the slide's area for hit testing and outline queries. All geometry is in
 * device pixels: the logical size from the base view is scaled through the DocumentView, and the
 * origin is fixed at (0,0). The background is painted in one of three ways: directly, from a
 * per-slide image held by a soft reference, or from a master-wide image supplied by SlideZoomView.
 * The useSlideBounds flag decides whether outline and full-bounds queries use the whole slide
 * rectangle or combine the shapes' own answers, and setFullSlideBounds pushes that flag down to
 * every shape.
 */
package com.tf.xshow.space;

import com.tf.chameleon.space.Space;
import com.tf.chameleon.space.SpaceChange;
import com.tf.chameleon.space.SpaceHost;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.action.Action;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.DrawingShapeView;
import com.tf.drawing.FillFormat;
import com.tf.drawing.FillPainter;
import com.tf.drawing.FilledShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeViewFactory;
import com.tf.showviewer.doc.SlideModel;
import com.tf.showviewer.doc.beltran.TableCell;
import com.tf.showviewer.doc.beltran.TableElementList;
import com.tf.showviewer.doc.beltran.TableRow;
import com.tf.showviewer.doc.drawingmodel.ClientTextbox;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.slideview.BaseSlideView;
import com.tf.showviewer.slideview.beltranview.TableView;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.text.view.TableCellTextView;
import com.tf.xshow.space.text.SlideTextView;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SlideSpaceView extends BaseSlideView implements PaintableItem, SpaceHost {

    private static final Point ORIGIN;
    private final SpaceView shapeRenderer;
    /**
     * Soft reference to the last background image this view rendered; it may be cleared by the
     * garbage collector, in which case paintCachedBackground renders the image again.
     */
    private SoftReference cachedBackground;
    /**
     * When true, which is the default, outline and full-bounds queries answer with the whole slide
     * rectangle instead of asking the shapes.
     */
    private boolean useSlideBounds;

    public SlideSpaceView(final SlideNode slide, final DocumentView context) {
        super(slide, context);
        this.useSlideBounds = true;

        // Links the model back to this view before the renderer is built around it.
        slide.setSlideView(this);

        this.shapeRenderer = new SpaceView(this);
    }

    public void updateTextLayouts() {
        // Only shapes whose views are DrawingShapeView instances have text to lay out; other items
        // are skipped.
        for (final SpaceItem shape : (List<SpaceItem>) this.getShapes()) {
            if (shape instanceof DrawingShapeView) {
                ((DrawingShapeView) shape).updateTextLayout();
            }
        }
    }

    public SlideModel getDocumentModel() {
        // Assumes the model is a SlideNode. Unlike refreshLayout, this casts without checking, so
        // any other model throws ClassCastException.
        return ((SlideNode) this.slideModel).getParent();
    }

    public void refreshLayout() {
        if (this.slideModel instanceof SlideNode) {
            ((SlideNode) this.slideModel).refreshConditions();
        }
    }

    public Space getSpace() {
        return (Space) this.slideModel;
    }

    public Rectangle getViewBounds() {
        return this.getSlideBounds();
    }

    public Rectangle getSlideBounds() {
        // Because the origin is always (0,0), the bounds are just the device size; for example, a
        // 960x540 device size gives Rectangle(0, 0, 960, 540).
        final Point origin = this.getOrigin();
        final Dimension dimension = this.getSize();
        return new Rectangle(origin.x, origin.y, dimension.width, dimension.height);
    }

    public Point getOrigin() {
        return ORIGIN;
    }

    @Override
    public Dimension getSize() {
        // Converts the base view's logical size into device pixels at the document view's current
        // zoom, so every bounds check and cache-size check in this class works in device units.
        return this.documentView.logToDev(super.getSize());
    }

    /**
     * No pointer cursor or actions are supplied at the slide level, so callers of these three
     * methods receive null.
     */
    public Cursor getPointerCursor() {
        return null;
    }

    public Action getPrimaryAction() {
        return null;
    }

    public Action getSecondaryAction() {
        return null;
    }

    /**
     * Builds a fresh list on each call, mapping every model shape to its view in model order. With
     * no shapes it returns the shared immutable empty list, so callers must not add to the result.
     */
    public List getShapes() {
        final IShapeList container = this.slideModel.getShapeList();
        final int count = container.getShapeCount();
        final List shapes;
        if (count > 0) {
            shapes = new ArrayList(count);
            for (int i = 0; i < container.getShapeCount(); i++) {
                final DrawingShape shape = container.getShape(i);
                // Each shape view must be a SpaceItem, or this cast throws ClassCastException.
                shapes.add((SpaceItem) this.getShapeView(shape));
            }
        } else {
            shapes = Collections.emptyList();
        }
        return shapes;
    }

    /**
     * With useSlideBounds off, joins the outlines of all shapes and skips null or empty ones. If
     * no shape qualifies, the result is null rather than an empty path.
     */
    public Shape getOutlineShape() {
        if (this.useSlideBounds) {
            return this.getSlideBounds();
        }

        GeneralPath bounds = null;

        final List shapes = this.getShapes();
        if (!shapes.isEmpty()) {
            for (final SpaceItem shape : (List<SpaceItem>) shapes) {
                final Shape outline = shape.getOutlineShape();
                if (outline != null && !outline.getBounds().isEmpty()) {
                    if (bounds == null) {
                        bounds = new GeneralPath();
                    }
                    // Passing false keeps each outline as its own subpath instead of connecting it
                    // to the previous one.
                    bounds.append(outline, false);
                }
            }
        }

        return bounds;
    }

    /**
     * Returns true when the flag is set, and otherwise when at least one shape reports full
     * bounds. Every shape must be a PaintableItem or the cast fails.
     */
    public boolean hasFullSlideBounds() {
        if (this.useSlideBounds) {
            return this.useSlideBounds;
        }

        final List shapes = this.getShapes();
        if (!shapes.isEmpty()) {
            for (final SpaceItem shape : (List<SpaceItem>) shapes) {
                if (((PaintableItem) shape).hasFullSlideBounds()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsPoint(final Point p) {
        return this.getSlideBounds().contains(p);
    }

    public void paint(final Graphics g) {
        // Drawing the shapes is left to the SpaceView built in the constructor.
        shapeRenderer.paint(g);
    }

    /**
     * A solid fill is never cached; any other type is cached only when the fill has no image.
     */
    public void paintSlideBackground(final Graphics g) {
        boolean cached = false;

        final FilledShape slideFill = this.slideModel.getBackgroundFill();

        // Fills without an image are rendered once and reused as an image
        switch (slideFill.getFillFormat().getFillType()) {
            case FillFormat.SOLID:
                cached = false;
                break;
            default:
                // For example, a non-solid fill with no picture takes the cached path, while a
                // fill with a picture is painted fresh every time.
                cached = !PictureFillHelper.hasImage(slideFill);
                break;
        }

        if (cached) {
            this.paintCachedBackground(g);
        } else {
            this.paintDefault(g);
        }
    }

    protected void paintDefault(final Graphics g) {
        this.paintSlide(g);
    }

    /**
     * A shared master image is preferred, but only under a SlideZoomView. A cached image of another
     * size than the view's, after a zoom change, is rendered again.
     */
    protected void paintCachedBackground(final Graphics g) {
        Image background = null;
        // The master image is consulted only when the model uses the master background and the
        // document view is a SlideZoomView; in every other case the per-slide cache below is used.
        if (this.slideModel.usesMasterBackground()) {
            final Object view = this.getDocumentView();
            if (view instanceof SlideZoomView) {
                final SlideZoomView zview = (SlideZoomView) view;
                background = zview.getMasterBackground(this, g);
            }
        }

        if (background == null) {
            final Dimension size = this.getSize();
            if (this.cachedBackground != null) {
                // The soft reference may already have been cleared, which leaves background null
                // and forces a new render.
                background = (Image) this.cachedBackground.get();
            }
            if (background != null && (background.getWidth(null) != size.width
                    || background.getHeight(null) != size.height)) {
                background = null;
            }

            if (background == null) {
                final Graphics2D g2d = (Graphics2D) g;
                final GraphicsConfiguration conf = g2d.getDeviceConfiguration();

                final int width = size.width;
                final int height = size.height;

                // The image is made compatible with the target device and sized to the current
                // device size, so it can be drawn 1:1.
                background = conf.createCompatibleImage(width, height);
                final Graphics bg = background.getGraphics();
                this.paintSlide(bg);
                bg.dispose();

                this.cachedBackground = new SoftReference(background);
            }
        }

        // Drawn at (0,0), which matches the fixed slide origin.
        g.drawImage(background, 0, 0, null);
    }

    @Override
    public void paintBackground(final Graphics g, final boolean paintAll) {
        // The paintAll flag is ignored; this path always paints the background directly and never
        // uses a cache.
        this.paintSlide(g);
    }

    public void paintSlide(final Graphics g) {
        final Rectangle slideBounds = this.getSlideBounds();
        final Shape clip = g.getClip();

        /*
         * If a clip is set and the clip does not intersect with bounds of the
         * slide, slide does not need to be rendered.
         */
        if (clip == null || clip.intersects(slideBounds)) {
            SlideSpaceView.paintFill(g, this.slideModel, slideBounds);
        }
    }

    /**
     * Shared by the per-slide paths here and by SlideZoomView's master cache. A transparent fill
     * paints plain white; a fill without an image paints white and then the fill over it; a fill
     * with an image paints only the fill format's color.
     */
    static void paintFill(final Graphics g, final SlideModel slide, final Rectangle slideBounds) {
        // Draw background
        final FilledShape backfill = slide.getBackgroundFill();

        final int x = slideBounds.x;
        final int y = slideBounds.y;
        final int width = slideBounds.width;
        final int height = slideBounds.height;

        if (PictureFillHelper.isTransparentFill(backfill)) {
            g.setColor(Color.WHITE);
            g.fillRect(x, y, width, height);
        } else {
            if (!PictureFillHelper.hasImage(backfill)) {
                g.setColor(Color.WHITE);
                g.fillRect(x, y, width, height);

                // The fill is painted with this slide as its container, then restored
                final ShapeContainer backfillOwner = backfill.getContainer();
                // Compared by identity, so if the fill already belongs to this slide, nothing is
                // swapped before or after painting.
                if (backfillOwner != slide) {
                    backfill.setContainer(slide);
                }
                FillPainter.paint((Graphics2D) g, slideBounds, backfill);

                if (backfillOwner != slide) {
                    backfill.setContainer(backfillOwner);
                }
            } else {
                final Color backColor = backfill.getFillFormat().getColor().toAwtColor(backfill);
                g.setColor(backColor);
                g.fillRect(x, y, width, height);
            }
        }
    }

    /**
     * Draws only the shapes; the background is painted by the separate background methods.
     */
    public void paintAll(final Graphics g) {
        this.paintShapes(g);
    }

    @Override
    public void paintOverlay(final Graphics g) {
        // The overlay is drawn only when the model marks it as visible.
        if (this.slideModel.isOverlayVisible()) {
            super.paintOverlay(g);
        }
    }

    @Override
    public void paintShapes(final Graphics g) {
        final List shapes = this.getShapes();
        for (final SpaceItem shape : (List<SpaceItem>) shapes) {
            shape.paint(g);
        }
    }

    public ShapeViewFactory getShapeViewFactory() {
        // Created lazily on the first request and reused after that.
        if (this.shapeViewFactory == null) {
            this.shapeViewFactory = new ViewFactory(this);
        }
        return this.shapeViewFactory;
    }

    /**
     * Sets the flag on this view and on every shape; each shape must be a PaintableItem.
     */
    public void setFullSlideBounds(final boolean full) {
        this.useSlideBounds = full;
        final List shapes = this.getShapes();
        if (!shapes.isEmpty()) {
            for (final SpaceItem shape : (List<SpaceItem>) shapes) {
                ((PaintableItem) shape).setFullSlideBounds(full);
            }
        }
    }

    public void handleChange(final SpaceChange change) {
        // Any change makes the renderer rebuild its filter; the kind of change is not inspected.
        shapeRenderer.initFilter();
    }

    @Override
    public void attachTextView(final DrawingShape node, final DrawingShapeView view) {
        // Shapes with no client textbox, or whose textbox has no document, get no text view.
        final ClientTextbox wrapper = (ClientTextbox) node.getClientTextbox();
        if (wrapper != null) {
            final TextDocument doc = wrapper.getDocument();
            if (doc != null) {
                // Ties the document to its shape before the text view is built around it.
                doc.setOwnerShape(node);
                final SlideTextView textView = new SlideTextView(this.getDocumentView(), view, doc);
                view.setTextView(textView);
            }
        }
    }

    @Override
    public String toString() {
        // The text form comes from the renderer rather than from the slide model.
        return this.shapeRenderer.describe();
    }

    /**
     * Precondition: node must be a BeltranShapeModel and view a TableView, or the casts throw
     * ClassCastException. Cells without a text body get no entry in the map, which is keyed by the
     * cell object.
     */
    public void attachTableCellViews(final DrawingShape node, final DrawingShapeView view) {
        final HashMap cellViews = new HashMap();
        final BeltranShapeModel table = (BeltranShapeModel) node;

        final TableElementList rowCollection = table.getTableRowList();
        for (int i = 0; i < rowCollection.size(); i++) {
            final TableRow row = (TableRow) rowCollection.get(i);
            final TableElementList cellCollection = row.getTableCellList();
            for (int j = 0; j < cellCollection.size(); j++) {
                final TableCell cell = (TableCell) cellCollection.get(j);

                if (cell.getTextBody() != null) {
                    final TextDocument doc = cell.getTextBody().getDefaultStyledDocument();
                    doc.setOwnerShape(node);

                    final TableCellTextView textView = new TableCellTextView(this.getDocumentView(),
                            view, doc);

                    // The first cell's text view is also set on the table view itself
                    if (i == 0 && j == 0) {
                        view.setTextView(textView);
                    }
                    cellViews.put(cell, textView);
                }
            }
            final TableView tableView = (TableView) view;
            // Called after each row with the same map, so once the last row is done the table view
            // holds the views of every cell that has text. A table with no rows never reaches this
            // call.
            tableView.setCellViews(cellViews);
        }
    }

    static {
        // One origin at (0,0), shared by every slide view.
        ORIGIN = new Point();
    }
}
