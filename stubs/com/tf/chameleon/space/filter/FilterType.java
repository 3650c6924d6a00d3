// Stand-in for the chameleon engine: the kind of a visual filter an item asks for (the plain engine has no per-type filters, so it holds nothing).
package com.tf.chameleon.space.filter;

public final class FilterType {
}
