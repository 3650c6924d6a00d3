/*
 * Listener interface whose two default methods chain: onContextChanged forwards to onStateChanged,
 * which does nothing, so an implementor that overrides neither ignores every event.
 */
package com.tf.xshow.util;

import java.util.EventListener;

/**
 * Listens for context (state) changes. Sources call {@link #onContextChanged(ContextEvent)};
 * implementors override it or {@link #onStateChanged(ContextEvent)}, which it passes to.
 */
public interface ContextListener extends EventListener {

	/**
	 * Called when the context of the event source changed.
	 *
	 * @param e the event
	 */
	default void onContextChanged(ContextEvent e) {
		onStateChanged(e);
	}

	/**
	 * Called through {@link #onContextChanged(ContextEvent)} unless that is overridden.
	 *
	 * @param e the event
	 */
	default void onStateChanged(ContextEvent e) {
	}
}
