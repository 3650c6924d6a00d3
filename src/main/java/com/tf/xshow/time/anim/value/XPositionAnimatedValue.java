/*
 * Animates a shape's horizontal centre as a fraction of the reference width from getSize. Reading
 * turns the bounds into a centre ratio; writing converts the ratio back to a left edge on cloned
 * bounds and applies them.
 */
package com.tf.xshow.time.anim.value;

import com.tf.drawing.IShape;
import com.tf.drawing.PolylineBounds;
import com.tf.drawing.RectBounds;
import com.tf.drawing.ShapeBounds;

import java.awt.Dimension;
import java.awt.Rectangle;

public class XPositionAnimatedValue extends RatioAnimatedValue {
    public XPositionAnimatedValue(final boolean useDocumentSize) {
        super(0.0, useDocumentSize);
    }

    public Double getXRatio(final IShape shape) {
        final Dimension size;
        final Rectangle bounds;

        size = getSize(shape);

        if (size != null) {
            bounds = getBounds(shape);

            // Example: x 100, width 50 and reference width 500 give (100 + 25) / 500 = 0.25.
            return (bounds.getX() + bounds.getWidth() / 2.0) / size.getWidth();
        } else {
            // Without a reference size, the constructor's fallback of 0.0 is returned.
            return (Double) value;
        }
    }

    public void setXRatio(final IShape shape, final Double ratioX) {
        final Dimension size;

        size = getSize(shape);

        if (size != null) {
            final ShapeBounds clonedData;

            clonedData = cloneShapeData(shape);

            if (clonedData instanceof RectBounds) {
                final int x;

                // The inverse of getXRatio: the left edge is the reference width times the ratio
                // minus half the width, truncated by the int cast; for example, 500 × 0.25 − 25 =
                // 100.
                x = (int) (size.getWidth() * ratioX -
                        ((RectBounds) clonedData).getWidth() / 2.0);

                ((RectBounds) clonedData).setX(x);
            } else if (clonedData instanceof PolylineBounds) {
                // CHECK polyline은 구현하지 않음
            }

            applyToShape(shape, clonedData);
        }
    }

    @Override
    public Object getValue(final IShape shape) {
        return getXRatio(shape);
    }

    @Override
    public void setValue(final IShape shape, final Object value) {
        setXRatio(shape, (Double) value);
    }
}
