// Stand-in for the tf drawing library: a hit-testable part of a shape view.
package com.tf.drawing;

public interface ShapeElement {
}
