// Stand-in for the chameleon engine: the kind of a visual filter (e.g. "fade"), by name.
package com.tf.chameleon.space.filter;

public final class FilterType {
	private final String name;

	public FilterType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FilterType && ((FilterType) o).name.equals(name);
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
