/*
 * Maps animated property names to filter kinds, using a linear scan over the constants in forName.
 */
package com.tf.xshow.space;

/**
 * The animated properties that drive a space item's filter, by their property names.
 */
public enum FilterKind {
	VISIBILITY("style.visibility"),
	OPACITY("style.opacity"),
	TYPE("filter.type"),
	VARIANT("filter.variant"),
	DIRECTION("filter.direction"),
	PARAMETER("filter.parameter");

	private final String propertyName;

	private FilterKind(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Returns the kind for the property name, or null for any other name.
	 */
	public static FilterKind forName(String propertyName) {
		for (FilterKind kind : values()) {
			// The comparison is exact and case-sensitive, and a null name matches nothing, because
			// String.equals returns false for null.
			if (kind.propertyName.equals(propertyName)) {
				return kind;
			}
		}
		return null;
	}
}
