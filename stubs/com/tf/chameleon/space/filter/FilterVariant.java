// Stand-in for the chameleon engine: the variant of a visual filter (e.g. "in"), by name.
package com.tf.chameleon.space.filter;

public final class FilterVariant {
	private final String name;

	public FilterVariant(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FilterVariant && ((FilterVariant) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
