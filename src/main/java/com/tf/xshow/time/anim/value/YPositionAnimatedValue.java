/*
 * Animates a shape's vertical centre as a fraction of the reference height from getSize. Reading
 * turns the bounds into a centre ratio; writing converts the ratio back to a top edge on cloned
 * bounds and applies them.
 */
package com.tf.xshow.time.anim.value;

import com.tf.drawing.IShape;
import com.tf.drawing.PolylineBounds;
import com.tf.drawing.RectBounds;
import com.tf.drawing.ShapeBounds;

import java.awt.Dimension;
import java.awt.Rectangle;

public class YPositionAnimatedValue extends RatioAnimatedValue {
    public YPositionAnimatedValue(final boolean useDocumentSize) {
        super(0.0, useDocumentSize);
    }

    public Double getYRatio(final IShape shape) {
        final Dimension size;
        final Rectangle bounds;

        size = getSize(shape);

        if (size != null) {
            bounds = getBounds(shape);

            // Example: y 40, height 20 and reference height 400 give (40 + 10) / 400 = 0.125.
            return (bounds.getY() + bounds.getHeight() / 2.0) /
                size.getHeight();
        } else {
            // Without a reference size, the constructor's fallback of 0.0 is returned.
            return (Double) value;
        }
    }

    public void setYRatio(final IShape shape, final Double ratioY) {
        final Dimension size;

        size = getSize(shape);

        if (size != null) {
            final ShapeBounds clonedData;

            clonedData = cloneShapeData(shape);

            if (clonedData instanceof RectBounds) {
                final int y;

                // The inverse of getYRatio: the top edge is the reference height times the ratio
                // minus half the height, truncated by the int cast; for example, 400 × 0.125 − 10
                // = 40.
                y = (int) (size.getHeight() * ratioY -
                        ((RectBounds) clonedData).getHeight() / 2.0);

                ((RectBounds) clonedData).setY(y);
            } else if (clonedData instanceof PolylineBounds) {
                // CHECK polyline은 구현하지 않음
            }

            applyToShape(shape, clonedData);
        }
    }

    @Override
    public Object getValue(final IShape shape) {
        return getYRatio(shape);
    }

    @Override
    public void setValue(final IShape shape, final Object value) {
        setYRatio(shape, (Double) value);
    }
}
