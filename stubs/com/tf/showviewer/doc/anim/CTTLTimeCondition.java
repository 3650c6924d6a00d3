// Stand-in for the showviewer p:timing model: one p:cond (delay, evt, target, time node, runtime node).
package com.tf.showviewer.doc.anim;

public class CTTLTimeCondition {

	private AnimTime delay;
	private STTLTriggerEvent event;
	private CTTLTriggerTimeNodeID timeNodeId;
	private CTTLTimeTargetElement target;
	private String runtimeNode;

	/** The delay attribute (ms or indefinite), null when absent. */
	public AnimTime getDelay() {
		return delay;
	}

	public void setDelay(AnimTime delay) {
		this.delay = delay;
	}

	/** The evt attribute, null when absent. */
	public STTLTriggerEvent getEvent() {
		return event;
	}

	public void setEvent(STTLTriggerEvent event) {
		this.event = event;
	}

	/** The p:tn child, or null. */
	public CTTLTriggerTimeNodeID getTimeNodeId() {
		return timeNodeId;
	}

	public void setTimeNodeId(CTTLTriggerTimeNodeID timeNodeId) {
		this.timeNodeId = timeNodeId;
	}

	/** The p:tgtEl child, or null. */
	public CTTLTimeTargetElement getTarget() {
		return target;
	}

	public void setTarget(CTTLTimeTargetElement target) {
		this.target = target;
	}

	/** The p:rtn val ("first", "last", "all"), or null. */
	public String getRuntimeNode() {
		return runtimeNode;
	}

	public void setRuntimeNode(String runtimeNode) {
		this.runtimeNode = runtimeNode;
	}

	@Override
	public String toString() {
		return "cond[" + (event != null ? event.getXmlValue() : "") + " delay=" + delay
				+ (timeNodeId != null ? " tn=" + timeNodeId.getValue() : "") + (target != null ? " " + target : "") + "]";
	}
}
