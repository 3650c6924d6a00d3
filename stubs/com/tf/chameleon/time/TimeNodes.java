// Stand-in for the chameleon engine: small walks over a timeline tree (pre-order, root first).
package com.tf.chameleon.time;

import com.tf.chameleon.util.NodeFilter;
import com.tf.chameleon.util.NodeVisitor;

import java.util.ArrayList;
import java.util.List;

public final class TimeNodes {
	private TimeNodes() {
	}

	/** The nodes of the tree the filter accepts. */
	public static List select(TimeNode root, NodeFilter<TimeNode> filter) {
		final List<TimeNode> result = new ArrayList<TimeNode>();
		walk(root, filter, result::add);
		return result;
	}

	/** Visits the nodes of the tree the filter accepts; returns how many. */
	public static int process(TimeNode root, NodeFilter<TimeNode> filter, NodeVisitor<TimeNode> visitor) {
		final int[] count = new int[1];
		walk(root, filter, node -> {
			count[0]++;
			visitor.visit(node);
		});
		return count[0];
	}

	/** The nodes of the tree that are instances of the type. */
	public static List selectByType(TimeNode root, Class type) {
		return select(root, type::isInstance);
	}

	private static void walk(TimeNode node, NodeFilter<TimeNode> filter, NodeVisitor<TimeNode> visitor) {
		if (node == null) {
			return;
		}
		if (filter == null || filter.accept(node)) {
			visitor.visit(node);
		}
		if (node instanceof TimeContainer) {
			for (Object child : ((TimeContainer) node).getChildren()) {
				walk((TimeNode) child, filter, visitor);
			}
		}
	}
}
