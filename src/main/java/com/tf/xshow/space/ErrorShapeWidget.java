package com.tf.xshow.space;

import com.tf.drawing.ShapeContext;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A space bean the represents a shape that cannot be painted.
 */
public class ErrorShapeWidget extends DrawingShapeWidget {

    private Exception error = null;

    private ErrorMarker errorMarker;

    /**
     * Creates a new space bean that will contain an error marker.
     * 
     * @param model
     * @param context
     */
    public ErrorShapeWidget(ShapeHostModel model, ShapeContext context) {
        super(model, context);
    }

    /**
     * Sets the error that occurred during the painting of a shape.
     * 
     * @param e
     *            the error that occurred during the painting of a shape.
     */
    public void setError(Exception e) {
        this.error = e;
        setShown(true);
    }

    /**
     * @return true if an error occurred while painting.
     */
    private boolean hasError() {
        return error != null;
    }

    /**
     * @return an error maker instance.
     */
    private ErrorMarker getErrorMarker() {
        // The marker is created once, on first request after an error, and reused. While no error
        // is set this returns null.
        if (hasError()) {
            if (errorMarker == null) {
                errorMarker = new ErrorMarker(this);
            }
            return errorMarker;
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List getElements() {
        List list = super.getElements();
        ErrorMarker marker = getErrorMarker();
        if (marker != null) {
            // The superclass list can be immutable, so it is copied before the marker is added.
            // The shape element comes first and the marker last.
            if (list.isEmpty()) {
                list = Collections.singletonList(marker);
            } else {
                list = new ArrayList(list);
                list.add(marker);
            }
        }
        return list;
    }

    /**
     * Paints the error marker over the main layer.
     * 
     * @param g
     */
    @Override
    public void paintOverlay(Graphics g) {
        // The marker is painted after the superclass overlay, so it sits on top of the grid.
        super.paintOverlay(g);
        ErrorMarker marker = getErrorMarker();
        if (marker != null) {
            marker.paintMarker(g);
        }
    }

}
