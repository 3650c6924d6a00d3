/*
 * Supplies the geometry helpers shared by the shape attribute adapters: a reference size, a
 * shape's resolved bounds rectangle, and a copy-modify-apply cycle for bounds data. The reference
 * size is either the page size of the shape's document or a reference shape's bounds size, chosen
 * by the constructor flag. Subclasses clone the bounds and change the copy, then pass it to
 * applyToShape.
 */
package com.tf.xshow.time.anim.value;

import com.tf.drawing.DrawingDocument;
import com.tf.drawing.IShape;
import com.tf.drawing.PolylineBounds;
import com.tf.drawing.RectBounds;
import com.tf.drawing.ResolvableBounds;
import com.tf.drawing.ShapeBounds;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.drawingmodel.ShapeDependentBounds;
import com.tf.xshow.space.ShapeContainer;

import java.awt.Dimension;
import java.awt.Rectangle;

public abstract class ShapeAnimatedValue extends AnimatedValue {
    /**
     * Fixed at construction; it selects page size or reference-shape size in getSize.
     */
    private final boolean useDocumentSize;

    protected ShapeAnimatedValue(final Object value, final boolean useDocumentSize) {
        super(value);

        this.useDocumentSize = useDocumentSize;
    }

    /**
     * Null means no reference size is known, and the subclasses here then return their fallback or
     * skip the write.
     */
    protected Dimension getSize(final IShape shape) {
        if (useDocumentSize) {
            return getDocumentSize(shape);
        } else {
            return getShapeSize(shape);
        }
    }

    private Dimension getDocumentSize(final IShape shape) {
        final DrawingDocument document;

        document = shape.getDocument();

        // Only a ShowDocument supplies a page size; any other document yields null.
        if (document instanceof ShowDocument) {
            return ((ShowDocument) document).getPageSize();
        }

        return null;
    }

    private Dimension getShapeSize(final IShape shape) {
        final IShape referenceShape;
        final Rectangle referenceBounds;

        // A ShapeContainer is measured against its parent shape and any other shape against its
        // own bounds.
        referenceShape = (shape instanceof ShapeContainer) ?
                ((ShapeContainer) shape).getParentShape() :
                shape;

        referenceBounds = getBounds(referenceShape);

        return (referenceBounds == null) ? null : referenceBounds.getSize();
    }

    protected Rectangle getBounds(final IShape shape) {
        final ShapeBounds shapeData;

        shapeData = shape.getBoundsData();

        // Only resolvable bounds produce a rectangle; other bounds data gives null.
        if (shapeData instanceof ResolvableBounds) {
            return ((ResolvableBounds)shapeData).getRectangle(shape);
        } else {
            return null;
        }
    }

    protected Rectangle getGroupBounds(final ShapeContainer group) {
        return getBounds(group.getParentShape());
    }

    /**
     * Returns a copy of rectangle or polyline bounds, so edits do not reach the shape until
     * applyToShape; any other kind of bounds gives null.
     */
    protected ShapeBounds cloneShapeData(final IShape shape) {
        ShapeBounds data;
        ShapeBounds clonedData;

        clonedData = null;
        data = shape.getBoundsData();

        if (data instanceof RectBounds) {
            clonedData = (ShapeBounds) ((RectBounds) data).clone();
        } else if (data instanceof PolylineBounds) {
            clonedData = (ShapeBounds) ((PolylineBounds) data).clone();
        }

        return clonedData;
    }

    protected void applyToShape(final IShape shape, final ShapeBounds data) {
        // Shape-dependent bounds are first updated from the shape and then set on it.
        if (data instanceof ShapeDependentBounds) {
            ((ShapeDependentBounds) data).update(shape);
        }
        shape.setBounds(data);
    }
}
