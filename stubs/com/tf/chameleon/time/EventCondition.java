// Stand-in for the chameleon engine: met by an event (input on a target, sync or media event).
package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeStamp;

public class EventCondition extends TimeCondition {
	private final Object target;
	private final String event;
	private final InputTimingType inputType;

	/**
	 * @param target    the target id (shape id, node id, slide key) or null
	 * @param event     the event name ("click", "beginSync", "mediaStart", ...)
	 * @param inputType the input that meets it, or null for non-input events
	 */
	public EventCondition(Object target, String event, InputTimingType inputType, TimeStamp delay) {
		super(delay);
		this.target = target;
		this.event = event;
		this.inputType = inputType;
	}

	public Object getTarget() {
		return target;
	}

	@Override
	public boolean matches(InputTimingType type) {
		return type != null && type == inputType;
	}

	public static EventCondition beginSync(Object nodeId, TimeStamp delay) {
		return new EventCondition(nodeId, "beginSync", null, delay);
	}

	public static EventCondition endSync(Object nodeId, TimeStamp delay) {
		return new EventCondition(nodeId, "endSync", null, delay);
	}

	public static EventCondition shapeClick(Object shapeId, TimeStamp delay) {
		return new EventCondition(shapeId, "click", InputTimingType.CLICK, delay);
	}

	public static EventCondition shapeInkClick(Object shapeId, TimeStamp delay) {
		return new EventCondition(shapeId, "inkClick", InputTimingType.CLICK, delay);
	}

	public static EventCondition shapeMediaBookmark(Object shapeId, TimeStamp delay) {
		return new EventCondition(shapeId, "mediaBookmark", null, delay);
	}

	public static EventCondition shapeMediaStart(Object shapeId, TimeStamp delay) {
		return new EventCondition(shapeId, "mediaStart", null, delay);
	}

	public static EventCondition mediaBookmark(Object target, TimeStamp delay) {
		return new EventCondition(target, "mediaBookmark", null, delay);
	}

	public static EventCondition mediaStart(Object target, TimeStamp delay) {
		return new EventCondition(target, "mediaStart", null, delay);
	}

	public static EventCondition mediaEnd(Object target, TimeStamp delay) {
		return new EventCondition(target, "mediaEnd", null, delay);
	}

	@Override
	public String toString() {
		return "EventCondition[" + event + " " + target + ", " + getDelay() + "]";
	}
}
