// Stand-in for the tf swing library: a mouse gesture (event id, modifiers, two factors) usable as a map key.
package com.tf.common.swing;

import java.awt.event.MouseEvent;

/**
 * A mouse gesture: the event id (e.g. {@code MouseEvent.MOUSE_CLICKED}), the extended modifiers
 * ({@code getModifiersEx()}), and two factors. {@link #forEvent} uses the click count and the
 * button ({@code MouseEvent.BUTTON1}...) as the factors. Equal when all four values are equal.
 */
public class MouseStroke {

	private final int eventId;
	private final int modifiers;
	private final int firstFactor;
	private final int secondFactor;

	public MouseStroke(int eventId, int modifiers, int firstFactor, int secondFactor) {
		this.eventId = eventId;
		this.modifiers = modifiers;
		this.firstFactor = firstFactor;
		this.secondFactor = secondFactor;
	}

	/** The stroke of an event: (id, modifiersEx, click count, button). */
	public static MouseStroke forEvent(MouseEvent e) {
		return new MouseStroke(e.getID(), e.getModifiersEx(), e.getClickCount(), e.getButton());
	}

	public int getEventId() {
		return eventId;
	}

	public int getModifiers() {
		return modifiers;
	}

	public int getFirstFactor() {
		return firstFactor;
	}

	public int getSecondFactor() {
		return secondFactor;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MouseStroke)) {
			return false;
		}
		MouseStroke s = (MouseStroke) o;
		return eventId == s.eventId && modifiers == s.modifiers
				&& firstFactor == s.firstFactor && secondFactor == s.secondFactor;
	}

	@Override
	public int hashCode() {
		return eventId + modifiers * 1023 + firstFactor * 4 + secondFactor;
	}

	@Override
	public String toString() {
		return "MouseStroke[id=" + eventId + ",modifiers=" + modifiers + ",factors="
				+ firstFactor + "," + secondFactor + "]";
	}
}
