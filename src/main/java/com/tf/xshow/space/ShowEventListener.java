package com.tf.xshow.space;

import java.util.EventListener;
import java.util.EventObject;

/**
 * A listener for show events; it extends java.util.EventListener.
 */
public interface ShowEventListener extends EventListener {

    /**
     * This method is invoked when an event has occurred.
     */
    public void onEvent(EventObject event);
}
