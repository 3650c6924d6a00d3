/*
 * Maps the jump parameter of an action URI to a jump target by a case-insensitive scan of the
 * constants.
 */
package com.tf.xshow.space;

/**
 * The targets of a jump action, named by the {@code jump} parameter of its URI.
 */
public enum JumpTarget {
	FIRST_SLIDE("firstslide"),
	LAST_SLIDE("lastslide"),
	NEXT_SLIDE("nextslide"),
	PREVIOUS_SLIDE("previousslide"),
	LAST_SLIDE_VIEWED("lastslideviewed"),
	END_SHOW("endshow");

	private final String name;

	private JumpTarget(String name) {
		this.name = name;
	}

	/**
	 * Returns the target with the given name, ignoring case, or null when the name is unknown.
	 */
	public static JumpTarget fromName(String name) {
		if (name != null) {
			for (JumpTarget target : values()) {
				if (target.name.equalsIgnoreCase(name)) {
					return target;
				}
			}
		}
		// A null name and an unknown name both end here with null.
		return null;
	}
}
