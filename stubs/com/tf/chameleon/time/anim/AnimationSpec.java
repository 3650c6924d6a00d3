// Stand-in for the chameleon engine: names the animation a filter runs (e.g. a fade), compared by name.
package com.tf.chameleon.time.anim;

public final class AnimationSpec {
	private final String name;

	public AnimationSpec(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AnimationSpec && ((AnimationSpec) o).name.equals(name);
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
