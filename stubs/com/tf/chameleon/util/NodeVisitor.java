// Stand-in for the chameleon engine: visits nodes during a tree walk.
package com.tf.chameleon.util;

public interface NodeVisitor<T> {
	void visit(T node);
}
