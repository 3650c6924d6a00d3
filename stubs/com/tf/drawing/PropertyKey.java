// Stand-in for the tf drawing library: the key of a shape property.
package com.tf.drawing;

import java.util.Objects;

/** A property key: group, name and default value (the two flags are not used here). */
public class PropertyKey {

	private final String group;
	private final String name;
	private final Object defaultValue;

	public PropertyKey(String group, String name, Object defaultValue, boolean animatable, boolean inherited) {
		this.group = group;
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getGroup() { return group; }
	public String getName() { return name; }
	public Object getDefaultValue() { return defaultValue; }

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
