// Stand-in for the tf drawing library: shape list helpers.
package com.tf.drawing.util;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupContainer;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;

public final class ShapeListUtils {

	private ShapeListUtils() {
	}

	/** The group's children in order; with deep, each nested group is followed by its own children. */
	public static IShapeList toShapeList(GroupContainer group, boolean deep) {
		ShapeList list = new ShapeList();
		add(list, group, deep);
		return list;
	}

	private static void add(ShapeList list, GroupContainer group, boolean deep) {
		if (group == null) {
			return;
		}
		for (int i = 0; i < group.getShapeCount(); i++) {
			DrawingShape s = group.getShape(i);
			list.addShape(s);
			if (deep && s instanceof GroupShape) {
				add(list, ((GroupShape) s).getChildShapes(), true);
			}
		}
	}
}
