// Stand-in for the chameleon engine: a generic accept test.
package com.tf.chameleon.util;

public interface Filter<T> {
	boolean accept(T item);
}
