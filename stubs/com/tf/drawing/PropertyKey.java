// Stand-in for the tf drawing library: the key of a shape property.
package com.tf.drawing;

import java.util.Objects;

/** A property key, equal to any key of the same group and name (default value and flags are not used here). */
public class PropertyKey {

	private final String group;
	private final String name;

	public PropertyKey(String group, String name, Object defaultValue, boolean animatable, boolean inherited) {
		this.group = group;
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PropertyKey && Objects.equals(group, ((PropertyKey) o).group)
				&& Objects.equals(name, ((PropertyKey) o).name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(group, name);
	}

	@Override
	public String toString() {
		return group + "." + name;
	}
}
