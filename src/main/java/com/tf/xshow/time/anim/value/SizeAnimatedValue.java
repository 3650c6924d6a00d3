/*
 * Animates width and height together as a point whose x is the width ratio and whose y is the
 * height ratio. Each axis is handed to a WidthAnimatedValue and a HeightAnimatedValue that share
 * one reference-size mode.
 */
package com.tf.xshow.time.anim.value;

import com.tf.drawing.IShape;

import java.awt.geom.Point2D;

public class SizeAnimatedValue extends ShapeAnimatedValue {
    private final WidthAnimatedValue width;
    private final HeightAnimatedValue height;

    public SizeAnimatedValue(final boolean useDocumentSize) {
        super(new Point2D.Double(0, 0), useDocumentSize);

        width = new WidthAnimatedValue(useDocumentSize);
        height = new HeightAnimatedValue(useDocumentSize);
    }

    public Point2D.Double getPoint(final IShape shape) {
        final Double ratioX;
        final Double ratioY;

        ratioX = width.getWidthRatio(shape);
        ratioY = height.getHeightRatio(shape);

        return new Point2D.Double(ratioX, ratioY);
    }

    public void setPoint(final IShape shape, final Point2D.Double value) {
        final double ratioX;
        final double ratioY;

        ratioX = value.getX();
        ratioY = value.getY();

        // Width is applied before height, so the height step works from bounds that already carry
        // the new width when it recentres and rescales children.
        width.setWidthRatio(shape, ratioX);
        height.setHeightRatio(shape, ratioY);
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
