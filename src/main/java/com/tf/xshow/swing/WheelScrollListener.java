package com.tf.xshow.swing;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Listens for mouse wheel movements.
 */
class WheelScrollListener implements MouseWheelListener {
    private final ScrollableMenu view;

    WheelScrollListener(ScrollableMenu view) {
        this.view = view;
    }

    /**
     * {@inheritDoc}
     */
    public void mouseWheelMoved(MouseWheelEvent e) {
        final boolean isWheelEnabled = view.getScrollPane().isWheelScrollingEnabled();
        if (isWheelEnabled) {
            final int wheelClicks = Math.abs(e.getUnitsToScroll());
            // Units for all the notches rotated; zero moves nothing, so it is skipped.
            if (wheelClicks != 0) {
                // A positive rotation means the wheel turned toward the user, which scrolls down.
                final boolean isDown = e.getWheelRotation() > 0;
                switch (e.getScrollType()) {
                    case MouseWheelEvent.WHEEL_UNIT_SCROLL:
                        // Scrolls one step per unit, the same path as the arrow buttons.
                        view.scrollByWheel(isDown, wheelClicks);
                        break;
                    case MouseWheelEvent.WHEEL_BLOCK_SCROLL:
                        break;
                }
            }
        }
    }
}
