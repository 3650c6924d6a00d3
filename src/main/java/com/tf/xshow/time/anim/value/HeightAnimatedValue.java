/*
 * Animates a shape's height as a ratio of the reference size from getSize, which is either the
 * page size or a reference shape's bounds. Reading divides the current bounds height by the
 * reference height. Writing rounds the target height to whole units and applies it to cloned
 * bounds. It then restores the vertical centre through a YPositionAnimatedValue, so the shape
 * grows or shrinks about its middle. For a ShapeContainer it also sets vertical flip from the
 * ratio's sign and rescales the matched children.
 */
package com.tf.xshow.time.anim.value;

import com.tf.drawing.IShape;
import com.tf.drawing.PolylineBounds;
import com.tf.drawing.RectBounds;
import com.tf.drawing.ShapeBounds;
import com.tf.xshow.space.ShapeContainer;

import java.awt.Dimension;
import java.awt.Rectangle;

public class HeightAnimatedValue extends ProportionalSizeAnimatedValue {
    /**
     * Holds the vertical centre steady across a height change; it is built with the same
     * useDocumentSize, so both use one reference size.
     */
    private final YPositionAnimatedValue yPosition;

    public HeightAnimatedValue(final boolean useDocumentSize) {
        super(1.0, useDocumentSize);

        yPosition = new YPositionAnimatedValue(useDocumentSize);
    }

    /**
     * Example: bounds height 200 against a reference height 400 gives 0.5; only the size is
     * null-checked, so bounds are expected whenever a size exists.
     */
    public Double getHeightRatio(final IShape shape) {
        final Dimension size;

        size = getSize(shape);

        if (size != null) {
            final Rectangle shapeBounds;

            shapeBounds = getBounds(shape);

            return shapeBounds.getHeight() / size.getHeight();
        } else {
            return (Double) value;
        }
    }

    public void setHeightRatio(final IShape shape, final Double ratioY) {
        final Dimension size;
        final double height;

        size = getSize(shape);
        if (size == null) {
            return;
        }
        // The absolute value keeps the height positive, and the sign of ratioY only drives the
        // flip below; for example, reference 400 and ratio -0.5 give height 200 and a flip.
        height = Math.abs(size.getHeight() * ratioY);

        final ShapeBounds data;

        data = cloneShapeData(shape);

        if (data instanceof RectBounds) {
            final int oldHeight;
            final int newHeight;

            oldHeight = ((RectBounds) data).getHeight();
            newHeight = (int) Math.round(height);

            // Because of rounding, a change under half a unit leaves everything untouched,
            // including position, flip and children.
            if (newHeight != oldHeight) {
                ((RectBounds) data).setHeight(newHeight);

                final Double position;

                // The centre ratio is read before the new bounds are applied and written back
                // afterwards, so y is recomputed around the same centre with the new height.
                position = yPosition.getYRatio(shape);

                applyToShape(shape, data);

                yPosition.setYRatio(shape, position);

                if (shape instanceof ShapeContainer) {
                    final IShape parent;
                    final boolean flip;

                    parent = ((ShapeContainer) shape).getParentShape();
                    flip = ratioY < 0;

                    // The flip is relative to the parent shape: a negative ratio inverts the
                    // parent's vertical flip and a non-negative one copies it.
                    shape.setFlipVertical(parent.isFlipVertical() ^ flip);

                    // Runs after the bounds change, so the scale is computed from the container's
                    // new bounds.
                    scaleGroupChildren((ShapeContainer) shape);
                }
            }
        } else if (data instanceof PolylineBounds) {
            // CHECK polyline은 구현하지 않음
        }
    }

    @Override
    public Object getValue(final IShape shape) {
        return getHeightRatio(shape);
    }

    @Override
    public void setValue(final IShape shape, final Object value) {
        setHeightRatio(shape, (Double) value);
    }
}
