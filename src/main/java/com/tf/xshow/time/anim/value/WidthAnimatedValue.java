/*
 * Animates a shape's width as a ratio of the reference size from getSize. Reading divides the
 * current bounds width by the reference width. Writing rounds the target width, applies it to
 * cloned bounds and restores the horizontal centre through an XPositionAnimatedValue. For a
 * ShapeContainer it also sets horizontal flip from the ratio's sign and rescales the matched
 * children.
 */
package com.tf.xshow.time.anim.value;

import com.tf.drawing.IShape;
import com.tf.drawing.PolylineBounds;
import com.tf.drawing.RectBounds;
import com.tf.drawing.ShapeBounds;
import com.tf.xshow.space.ShapeContainer;

import java.awt.Dimension;
import java.awt.Rectangle;

public class WidthAnimatedValue extends ProportionalSizeAnimatedValue {
    /**
     * Holds the horizontal centre steady across a width change, using the same reference-size
     * mode.
     */
    private final XPositionAnimatedValue xPosition;

    public WidthAnimatedValue(final boolean useDocumentSize) {
        super(1.0, useDocumentSize);

        xPosition = new XPositionAnimatedValue(useDocumentSize);
    }

    public Double getWidthRatio(final IShape shape) {
        final Dimension size;

        size = getSize(shape);

        if (size != null) {
            final Rectangle shapeBounds;

            shapeBounds = getBounds(shape);

            // Example: bounds width 300 against a reference width 600 gives 0.5.
            return shapeBounds.getWidth() / size.getWidth();
        } else {
            return (Double) value;
        }
    }

    public void setWidthRatio(final IShape shape, final Double ratioX) {
        final Dimension size;
        final double width;

        size = getSize(shape);
        if (size == null) {
            return;
        }
        // The absolute value keeps the width positive, and the sign of ratioX only drives the
        // flip; for example, reference 600 and ratio -0.25 give width 150 and a flip.
        width = Math.abs(size.getWidth() * ratioX);

        final ShapeBounds data;

        data = cloneShapeData(shape);

        if (data instanceof RectBounds) {
            final int oldWidth;
            final int newWidth;

            oldWidth = ((RectBounds) data).getWidth();
            newWidth = (int) Math.round(width);

            // After rounding, an unchanged width skips the position, flip and child updates
            // entirely.
            if (newWidth != oldWidth) {
                ((RectBounds) data).setWidth(newWidth);

                final Double position;

                // The centre ratio is read before the new bounds are applied and restored
                // afterwards, so x is recomputed around the same centre.
                position = xPosition.getXRatio(shape);
                applyToShape(shape, data);
                xPosition.setXRatio(shape, position);

                if (shape instanceof ShapeContainer) {
                    final IShape parent;
                    final boolean flip;

                    parent = ((ShapeContainer) shape).getParentShape();
                    flip = ratioX < 0;

                    // A negative ratio inverts the parent shape's horizontal flip and a
                    // non-negative one copies it.
                    shape.setFlipHorizontal(parent.isFlipHorizontal() ^ flip);

                    // Runs after the new bounds are applied, so the scale reflects the container's
                    // new width.
                    scaleGroupChildren((ShapeContainer) shape);
                }
            }
        } else if (data instanceof PolylineBounds) {
            // CHECK polyline은 구현하지 않음
        }
    }

    @Override
    public Object getValue(final IShape shape) {
        return getWidthRatio(shape);
    }

    @Override
    public void setValue(final IShape shape, final Object value) {
        setWidthRatio(shape, (Double) value);
    }
}
