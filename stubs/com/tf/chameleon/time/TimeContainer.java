// Stand-in for the chameleon engine: a timeline node with child nodes.
package com.tf.chameleon.time;

import java.util.List;

public interface TimeContainer extends TimeNode {
	/** The child TimeNodes, in order. */
	List getChildren();

	void addChild(TimeNode child);

	void removeChild(TimeNode child);
}
