// Stand-in for the chameleon engine: picks nodes during a tree walk.
package com.tf.chameleon.util;

public interface NodeFilter<T> {
	boolean accept(T node);
}
