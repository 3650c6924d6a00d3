// Stand-in for the chameleon engine: holds the filter factory in use.
package com.tf.chameleon.space.filter;

public final class Filters {
	private static final FilterFactory FACTORY = new FilterFactory();

	private Filters() {
	}

	public static FilterFactory getFactory() {
		return FACTORY;
	}
}
