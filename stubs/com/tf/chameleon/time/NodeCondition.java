// Stand-in for the chameleon engine: met when another time node begins or ends.
package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeStamp;

public class NodeCondition extends TimeCondition {
	private final Object nodeId;
	private final boolean end;

	public NodeCondition(Object nodeId, boolean end, TimeStamp delay) {
		super(delay);
		this.nodeId = nodeId;
		this.end = end;
	}

	public static NodeCondition onBegin(Object nodeId, TimeStamp delay) {
		return new NodeCondition(nodeId, false, delay);
	}

	public static NodeCondition onEnd(Object nodeId, TimeStamp delay) {
		return new NodeCondition(nodeId, true, delay);
	}

	public Object getNodeId() {
		return nodeId;
	}

	/** True when met by the node's end, false by its begin. */
	public boolean isEnd() {
		return end;
	}

	@Override
	public String toString() {
		return "NodeCondition[" + (end ? "end " : "begin ") + nodeId + ", " + getDelay() + "]";
	}
}
