/*
 * Turns hover updates into MOUSE_OVER and MOUSE_OUT timing events. lastHovered keeps the hovered
 * element between calls, so an element gets one OVER when the pointer enters it and one OUT when
 * it leaves. The element under the pointer comes from resolveTarget on the incoming event.
 */
package com.tf.xshow.swing;

import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.TimingEvent;
import com.tf.chameleon.util.TimeStamp;
import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

public class MouseOverAction extends TimingEventAction {
    /**
     * For serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The last hovered element's ID.
     */
    private Object lastHovered = null;

    /**
     * Constructor.
     *
     * @param   show  The parent show.
     */
    public MouseOverAction(XShow show) {
        super(show, InputTimingType.MOUSE_OVER);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Creates a MOUSE_OVER or MOUSE_OUT event as appropriate.</p>
     */
    @Override
    protected TimingEvent createTimingEvent(ActionEvent e) {
        // Stays null when nothing changes, e.g. when the pointer moves within the element that is
        // already hovered.
        TimingEvent event = null;
        Object elementId = resolveTarget(e);
        if (elementId != null) {
            if (lastHovered != null) {
                // Moving straight from element A to element B only emits OUT for A and clears the
                // state; the OVER for B comes on a later call that still finds B.
                if (!elementId.equals(lastHovered)) {
                    Object id = lastHovered;
                    lastHovered = null;
                    TimeStamp time = toTime(e.getWhen());
                    event = InputTimingType.MOUSE_OUT.createEvent(
                            id, time);
                }
            } else {
                lastHovered = elementId;
                TimeStamp time = toTime(e.getWhen());
                event = InputTimingType.MOUSE_OVER.createEvent(
                        elementId, time);
            }
        } else if (lastHovered != null) {
            TimeStamp time = toTime(e.getWhen());
            event = InputTimingType.MOUSE_OUT.createEvent(
                    lastHovered, time);
            // elementId is null on this branch, so this clears the hover state.
            lastHovered = elementId;
        }
        return event;
    }
}
