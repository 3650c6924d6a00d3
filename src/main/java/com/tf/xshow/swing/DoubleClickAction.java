package com.tf.xshow.swing;

import com.tf.chameleon.time.InputTimingType;
import com.tf.xshow.XShow;

/**
 * Dispatches a timing event of type {@link com.tf.chameleon.time.InputTimingType#DOUBLE_CLICK}.
 */
public class DoubleClickAction extends TimingEventAction {
    /**
     * For serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each firing dispatches a DOUBLE_CLICK timing event for the given show.
     */
    public DoubleClickAction(XShow show) {
        super(show, InputTimingType.DOUBLE_CLICK);
    }
}
