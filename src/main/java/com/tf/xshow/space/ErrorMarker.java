package com.tf.xshow.space;

import com.tf.chameleon.space.impl.DefaultSpaceBean;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Represents the error marker.
 */
class ErrorMarker extends DefaultSpaceBean {

    private static final int MARKER_HALF_SIZE = 32;

    final ErrorShapeWidget owner;

    public ErrorMarker(ErrorShapeWidget owner) {
        super(new ErrorSpace(owner));
        this.owner = owner;
    }

    /**
     * Returns the bounds for the error marker.
     * 
     * @return the marker bounds, centered on the owner.
     */
    public Rectangle markerBounds() {
        Rectangle bounds = owner.getBounds();
        int centerX = (int) bounds.getCenterX();
        int centerY = (int) bounds.getCenterY();
        // The marker is 64x64 and centered on the owner. For example, an owner centered at
        // (100,50) gives (36,-14,64,64).
        return new Rectangle(centerX - MARKER_HALF_SIZE, centerY - MARKER_HALF_SIZE,
                MARKER_HALF_SIZE << 1, MARKER_HALF_SIZE << 1);
    }

    /**
     * Paints the marker to a graphic surface.
     * 
     * @param g
     */
    public void paintMarker(Graphics g) {
        Rectangle bounds = markerBounds();
        int arc = 16;
        // Alpha 0x7F with zero RGB gives black at about half opacity.
        Color color = new Color(0x7F << 24, true);

        // fill background
        g.setColor(color);
        g.fillRoundRect(bounds.x, bounds.y, bounds.width, bounds.height, arc, arc);

        // draw x
        g.setColor(Color.white);
        ((Graphics2D) g).setStroke(new BasicStroke(arc >> 1));
        // The X is inset by arc (16) from each edge and drawn with an 8-pixel stroke. For x=36 and
        // width=64, the lines run from 52 to 83.
        int left = bounds.x + arc;
        int right = bounds.x + bounds.width - arc - 1;
        int top = bounds.y + arc;
        int bottom = bounds.y + bounds.height - arc - 1;
        g.drawLine(left, top, right, bottom);
        g.drawLine(right, top, left, bottom);
    }
}
