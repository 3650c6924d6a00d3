/*
 * Carries an event source and an arbitrary hint object that describes the change; getHint and
 * getValue return the same field, and toString shows the class name followed by the hint.
 */
package com.tf.xshow.util;

import java.util.EventObject;

/**
 * An event telling that some context of its source (e.g. the show state) changed. The hint
 * names the change; getValue and getHint both return it.
 */
public class ContextEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/** What changed. */
	private final Object hint;

	/**
	 * @param source the object whose context changed
	 * @param hint what changed
	 */
	public ContextEvent(Object source, Object hint) {
		super(source);
		this.hint = hint;
	}

	public Object getHint() {
		return hint;
	}

	public Object getValue() {
		return hint;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + hint + "]";
	}
}
