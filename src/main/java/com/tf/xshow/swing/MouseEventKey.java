package com.tf.xshow.swing;

import java.awt.event.MouseEvent;

import com.tf.common.swing.MouseStroke;

/**
 * Stores mouse event attributes in order to allow a mouse event to be used as
 * a map key.
 */
class MouseEventKey extends MouseStroke {
    /**
     * Constructs a stroke with the parameters as specified.
     *
     * @param eventId       The mouse event type.
     * @param modifiers     Modifiers.
     * @param factor1       An independent factor. (e.g., number of clicks)
     * @param factor2       An independent factor. (e.g., mask size)
     */
    MouseEventKey(int eventId, int modifiers, int factor1, int factor2) {
        super(eventId, modifiers, factor1, factor2);
    }

    /**
     * Creates a key from a mouse event.
     *
     * @param event The event to create a key from.
     * @return  A key for the event.
     */
    public static MouseStroke fromMouseEvent(final MouseEvent event) {
        // Move and drag keys drop the click count and other factors. All moves with the same
        // modifier keys therefore share one binding.
        switch (event.getID()) {
            case MouseEvent.MOUSE_MOVED:
            case MouseEvent.MOUSE_DRAGGED:
                // just the event type and modifiers
                return new MouseEventKey(event.getID(), event.getModifiersEx(), 0, 0);
            default:
                // everything else
                return MouseStroke.forEvent(event);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int eventId = getEventId();
        final int modifiers = getModifiers();
        final int firstFactor = getFirstFactor();
        final int secondFactor = getSecondFactor();

        switch (eventId) {
            case MouseEvent.MOUSE_MOVED:
            case MouseEvent.MOUSE_DRAGGED:
                // Factors are left out here, matching the reduced keys from fromMouseEvent.
                return eventId + modifiers * 1023;
            default:
                // For example, factors 2 and 3 add 2 * 4 + 3 = 11 to the hash.
                return eventId + modifiers * 1023 + firstFactor * 4 + secondFactor;
        }
    }
}
