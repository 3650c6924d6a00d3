/*
 * Builds an action with a null URI whose run step is empty.
 */
package com.tf.xshow.space;

import com.tf.xshow.XShow;

/**
 * An action that does nothing, for URIs without a supported action. Its sound still plays.
 */
public class NullAction extends ShowAction {

    public NullAction() {
        super(null);
    }

    @Override
    protected void run(XShow source) {
    }
}
