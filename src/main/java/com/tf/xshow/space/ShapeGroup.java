/*
 * Marker type: a paintable item that declares no further members.
 */
package com.tf.xshow.space;

public interface ShapeGroup extends PaintableItem {
}
