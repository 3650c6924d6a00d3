package com.tf.xshow.swing;

import com.tf.chameleon.time.InputTimingType;
import com.tf.xshow.XShow;

/**
 * Dispatches a timing event of type {@link InputTimingType#NEXT}.
 */
public class NextAction extends TimingEventAction {
    /**
     * For serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each firing dispatches a NEXT timing event for the given show.
     */
    public NextAction(XShow show) {
        super(show, InputTimingType.NEXT);
    }
}
