package com.tf.xshow.swing;

import com.tf.chameleon.time.InputTimingType;
import com.tf.xshow.XShow;

/**
 * Dispatches a timing event of type {@link InputTimingType#PREVIOUS}.
 */
public class PreviousAction extends TimingEventAction {
    /**
     * For serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each firing dispatches a PREVIOUS timing event for the given show.
     */
    public PreviousAction(XShow show) {
        super(show, InputTimingType.PREVIOUS);
    }
}
