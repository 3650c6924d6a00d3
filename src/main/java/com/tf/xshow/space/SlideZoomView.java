/*
 * Converts between logical and device units for slide views at an integer zoom percentage, and
 * keeps one rendered background image per slide master. Logical values pass through UnitConverter
 * and are then scaled by zoomFactor and UNIT_SCALE; the reverse path divides by the same factors
 * before converting back. Master images are held by soft references keyed by master id and are
 * dropped whenever the zoom factor changes, because they were rendered at the old device size. The
 * resolution is fixed at 96, and actual and user zoom are the same value.
 */
package com.tf.xshow.space;

import com.tf.drawing.ShapeViewFactory;
import com.tf.drawing.util.GeometryUtil;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.SlideModel;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.slideview.SlideView;
import com.tf.showviewer.util.UnitConverter;
import com.tf.xshow.ShowScenario;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class SlideZoomView implements DocumentView {

    private static final double UNIT_SCALE = 0.013333333333333334D;

    /**
     * Zoom as a whole percentage, for example 100 for actual size; the zoom scale is this value
     * divided by 100.
     */
    private int zoomFactor;
    private final ShowScenario owner;
    /**
     * Maps a master id to a SoftReference holding that master's rendered background image.
     */
    private final Map backgroundCache = new HashMap(1);

    public SlideZoomView(final ShowScenario owner) {
        this.owner = owner;

        // Init default zoom
        this.setZoomFactor(100);
    }

    ShowScenario getOwner() {
        return this.owner;
    }

    /**
     * Renders the master fill once, at the size of whichever slide asks first, and returns that
     * same image to later slides of the same master until it is collected or the zoom changes.
     * Throws IllegalArgumentException for a slide that does not use the master background.
     */
    Image getMasterBackground(final SlideSpaceView slide, final Graphics graphics) {
        final SlideModel slideModel = slide.getSlide();
        if (slideModel.usesMasterBackground()) {
            Image background = null;

            // Background images are cached per master, held softly
            final Integer key = slideModel.getMasterId();
            final SoftReference ref = (SoftReference) this.backgroundCache.get(key);
            if (ref != null) {
                background = (Image) ref.get();
            }

            if (background == null) {
                final Graphics2D g2d = (Graphics2D) graphics;
                final GraphicsConfiguration conf = g2d.getDeviceConfiguration();

                final Dimension size = slide.getSize();
                final int width = size.width;
                final int height = size.height;

                background = conf.createCompatibleImage(width, height);
                final Rectangle bounds = slide.getSlideBounds();

                final Graphics bg = background.getGraphics();
                // Only the background fill is painted, using the requesting slide's model and
                // bounds.
                SlideSpaceView.paintFill(bg, slideModel, bounds);
                bg.dispose();

                final SoftReference sref = new SoftReference(background);
                this.backgroundCache.put(key, sref);
            }
            return background;
        }
        throw new IllegalArgumentException("Given slide does not use master background.");
    }

    public float getZoomScale() {
        // For example, a zoomFactor of 150 gives 1.5.
        return this.zoomFactor / 100.0F;
    }

    public void setZoomScale(final float zoomScale) {
        // Rounded down to a whole percent, so 1.257 becomes 125; setZoomFactor then clears the
        // cache.
        final int newfactor = (int) Math.floor(zoomScale * 100.0D);

        this.setZoomFactor(newfactor);
    }

    public void initShowDocument() {
    }

    public ShowDocument getShowDocument() {
        return null;
    }

    public ShapeViewFactory getShapeViewFactoryOf(final SlideView slide) {
        return null;
    }

    public int getResolution() {
        return 96;
    }

    public int getActualZoomFactor() {
        return this.zoomFactor;
    }

    public int getUserZoomFactor() {
        return this.zoomFactor;
    }

    public void setZoomFactor(final int newZoom) {
        this.zoomFactor = newZoom;
        // The master backgrounds were rendered at the old size.
        this.backgroundCache.clear();
    }

    public Rectangle logToDev(final Rectangle shape) {
        // Each edge value is converted and rounded on its own.
        final int x = this.logToDeviceUnit(shape.x);
        final int y = this.logToDeviceUnit(shape.y);
        final int w = this.logToDeviceUnit(shape.width);
        final int h = this.logToDeviceUnit(shape.height);

        return GeometryUtil.createRectangle(x, y, w, h);
    }

    public Dimension logToDev(Dimension size) {
        final int width = this.logToDeviceUnit(size.width);
        final int height = this.logToDeviceUnit(size.height);

        return new Dimension(width, height);
    }

    public Rectangle2D logToDev2D(final Rectangle2D shape) {
        final double x = this.logToDeviceUnit(shape.getX());
        final double y = this.logToDeviceUnit(shape.getY());
        final double w = this.logToDeviceUnit(shape.getWidth());
        final double h = this.logToDeviceUnit(shape.getHeight());

        return GeometryUtil.createRectangle2D(x, y, w, h);
    }

    public int logToDeviceUnit(final int unit) {
        // Rounds to the nearest device pixel, with halves rounding up.
        return (int) Math.round(this.logToDeviceUnit((double) unit));
    }

    public double logToDeviceUnit(final double x) {
        // At zoom 100, the converted value is multiplied by 100 * UNIT_SCALE, about 1.333; at zoom
        // 50, by half that.
        return SlideZoomView.toDeviceGrid(x) * this.zoomFactor * UNIT_SCALE;
    }

    /**
     * Converts the two corners rather than the size, then takes absolute differences, so width and
     * height always come out non-negative.
     */
    public Rectangle devToLog(final Rectangle devRect) {
        final int leftX = this.deviceToLogUnit(devRect.x);
        final int leftY = this.deviceToLogUnit(devRect.y);
        final int right = devRect.x + devRect.width;
        final int bottom = devRect.y + devRect.height;
        final int rightX = this.deviceToLogUnit(right);
        final int rightY = this.deviceToLogUnit(bottom);

        return new Rectangle(leftX, leftY, Math.abs(rightX - leftX), Math.abs(rightY - leftY));
    }

    public int deviceToLogUnit(final int unit) {
        return Math.round(this.deviceToLogUnit((float) unit));
    }

    public float deviceToLogUnit(final float x) {
        // The inverse of logToDeviceUnit: it removes the zoom and scale first, then converts back
        // with UnitConverter.
        return (float) SlideZoomView.toLogicalGrid(x / UNIT_SCALE / this.zoomFactor);
    }

    private static double toDeviceGrid(final double x) {
        return UnitConverter.convert(x, UnitConverter.POINT, UnitConverter.LOGICAL);
    }

    private static double toLogicalGrid(final double x) {
        return UnitConverter.convert(x, UnitConverter.LOGICAL, UnitConverter.POINT);
    }
}
