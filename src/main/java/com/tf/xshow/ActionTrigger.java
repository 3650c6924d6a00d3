/*
 * Five kinds of show state change that XShow fires inside a ContextEvent, each with a fixed id
 * from 1 to 5.
 */
package com.tf.xshow;

/**
 * The kinds of show state change. Actions refresh themselves when a change they require is fired.
 */
public enum ActionTrigger {
	/** The current scene changed. */
	CURRENT_SCENE(1),
	/** Playback started, paused, resumed or ended. */
	PLAYBACK(2),
	/** The scene list changed. */
	SHOW_CONTROL(3),
	/** The show was set up. */
	SHOW_INITIALIZED(4),
	/** The show started. */
	SHOW_STARTED(5);

	/** The id. */
	private final Integer id;

	private ActionTrigger(int id) {
		// Boxed once here, so getId returns the same Integer object on every call.
		this.id = Integer.valueOf(id);
	}

	/**
	 * @return the id of this trigger
	 */
	public Integer getId() {
		return id;
	}
}
