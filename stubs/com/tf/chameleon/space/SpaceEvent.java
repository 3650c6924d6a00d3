// Stand-in for the chameleon engine: an event on a space (change of a property, or input on an element).
package com.tf.chameleon.space;

import com.tf.chameleon.time.InputTimingType;

import java.util.EventObject;

public class SpaceEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final transient SpaceElement element;
	private final InputTimingType type;
	private final transient Object property;

	public SpaceEvent(Object source, SpaceElement element, InputTimingType type, Object property) {
		super(source);
		this.element = element;
		this.type = type;
		this.property = property;
	}

	public SpaceElement getElement() {
		return element;
	}

	public InputTimingType getType() {
		return type;
	}

	public Object getProperty() {
		return property;
	}
}
