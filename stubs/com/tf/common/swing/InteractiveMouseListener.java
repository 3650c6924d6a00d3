// Stand-in for the tf swing library: a mouse listener that maps mouse strokes to action keys.
package com.tf.common.swing;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.JComponent;

/**
 * Listens to mouse and mouse-motion events of a component. Every event goes to
 * {@link #dispatch} with the event's component and that component's ActionMap (null for a
 * non-Swing component); the event is consumed when dispatch returns true. Subclasses look the
 * action key up with {@link #lookup} among the strokes given to {@link #bind}.
 */
public abstract class InteractiveMouseListener extends MouseAdapter {

	private final Map<MouseStroke, Object> bindings = new HashMap<>();

	protected InteractiveMouseListener() {
	}

	/** Binds a stroke to an action key, replacing an earlier binding of the stroke. */
	public void bind(MouseStroke stroke, Object actionKey) {
		bindings.put(stroke, actionKey);
	}

	/** The action key bound to a stroke, or null. */
	public Object lookup(MouseStroke stroke) {
		return bindings.get(stroke);
	}

	/** Handles one event; returns whether it ran an action. */
	public abstract boolean dispatch(MouseEvent e, Component source, ActionMap map);

	protected void handle(MouseEvent e) {
		Component c = e.getComponent();
		if (c == null) {
			return;
		}
		ActionMap map = c instanceof JComponent ? ((JComponent) c).getActionMap() : null;
		if (dispatch(e, c, map)) {
			e.consume();
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		handle(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		handle(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		handle(e);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		handle(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		handle(e);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		handle(e);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		handle(e);
	}
}
