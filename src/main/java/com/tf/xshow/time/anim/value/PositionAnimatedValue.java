/*
 * Animates a shape's centre as a pair of ratios, handing each axis to an XPositionAnimatedValue
 * and a YPositionAnimatedValue that share one reference-size mode. In relative mode, the centre
 * ratios of the shape's parent shape are subtracted on read and added on write. Values are then
 * offsets from that parent's centre; otherwise the offset is zero and values are absolute ratios.
 */
package com.tf.xshow.time.anim.value;

import com.tf.drawing.IShape;
import com.tf.xshow.space.ShapeContainer;

import java.awt.geom.Point2D;

public class PositionAnimatedValue extends ShapeAnimatedValue {
    /**
     * When true, getOffset casts the shape to ShapeContainer unconditionally, so only such shapes
     * may be used.
     */
    private final boolean relative;
    private final XPositionAnimatedValue xPosition;
    private final YPositionAnimatedValue yPosition;

    public PositionAnimatedValue(final boolean useDocumentSize, final boolean relative) {
        // The origin point is the fallback raw value and makes getValueClass report
        // Point2D.Double.
        super(new Point2D.Double(0, 0), useDocumentSize);

        xPosition = new XPositionAnimatedValue(useDocumentSize);
        yPosition = new YPositionAnimatedValue(useDocumentSize);
        this.relative = relative;
    }

    public Point2D.Double getPoint(final IShape shape) {
        final Double ratioX;
        final Double ratioY;
        final Point2D.Double offset;

        offset = getOffset(shape);

        // Example: in relative mode, a shape centre at 0.6 with the parent centre at 0.5 gives an
        // x of about 0.1.
        ratioX = xPosition.getXRatio(shape) - offset.x;
        ratioY = yPosition.getYRatio(shape) - offset.y;

        return new Point2D.Double(ratioX, ratioY);
    }

    public void setPoint(final IShape shape, final Point2D.Double value) {
        final double ratioX;
        final double ratioY;
        final Point2D.Double offset;

        offset = getOffset(shape);

        ratioX = value.getX() + offset.x;
        ratioY = value.getY() + offset.y;

        // X is written before Y, and each call clones and applies the bounds separately.
        xPosition.setXRatio(shape, ratioX);
        yPosition.setYRatio(shape, ratioY);
    }

    private Point2D.Double getOffset(final IShape shape) {
        final Double ratioX;
        final Double ratioY;

        if (relative) {
            final IShape parent;

            parent = ((ShapeContainer) shape).getParentShape();

            ratioX = xPosition.getXRatio(parent);
            ratioY = yPosition.getYRatio(parent);
        } else {
            ratioX = 0.0;
            ratioY = 0.0;
        }
        return new Point2D.Double(ratioX, ratioY);
    }

    @Override
    public Object getValue(final IShape shape) {
        return getPoint(shape);
    }

    @Override
    public void setValue(final IShape shape, final Object value) {
        setPoint(shape, (Point2D.Double) value);
    }
}
