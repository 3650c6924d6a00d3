/*
 * Binds mouse strokes to show action identifiers and runs the matching action when a mouse event
 * arrives. createDefaultMapping fills the bindings from the mouse strokes of every ShowAction
 * constant. dispatch turns each event into a key through MouseEventKey, looks up the bound
 * identifier, fetches the action from the ActionMap the caller passes in, and runs it with an
 * ActionEvent that wraps the original mouse event.
 */
package com.tf.xshow.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.ActionMap;

import com.tf.common.swing.InteractiveMouseListener;
import com.tf.common.swing.MouseStroke;

/**
 * Maps mouse events to show actions.
 */
public class MouseInputDispatcher extends InteractiveMouseListener {
    /**
     * The bound value is the ShowAction constant itself, the same key ShowActionMap stores actions
     * under; constants whose mouse strokes are null are skipped.
     */
    public static MouseInputDispatcher createDefaultMapping() {
        MouseInputDispatcher dispatcher = new MouseInputDispatcher();
        for (ShowAction action : ShowAction.values()) {
            MouseStroke[] strokes = action.getMouseStrokes();
            if (strokes != null) {
                for (MouseStroke stroke : strokes) {
                    dispatcher.bind(stroke, action);
                }
            }
        }
        return dispatcher;
    }

    /**
     * Runs the enabled action mapped to a mouse event, if any.
     *
     * @return  Whether an action was run.
     */
    public boolean dispatch(MouseEvent e, Component source, ActionMap map) {
        // Moves and drags become keys of event type and modifiers only, so they match any binding
        // with those two values.
        final MouseStroke key = MouseEventKey.fromMouseEvent(e);
        // No map or a disabled source component means nothing runs and false is returned.
        if (map != null && source.isEnabled()) {
            Object id = lookup(key);
            Action action = id == null ? null : map.get(id);
            if (action != null && action.isEnabled()) {
                // The command string stays null when the action has no ACTION_COMMAND_KEY value.
                Object command = action.getValue(Action.ACTION_COMMAND_KEY);
                String commandKey = null;
                if (command != null) {
                    commandKey = command.toString();
                }
                action.actionPerformed(createActionEvent(e, key, commandKey));
                return true;
            }
        }

        return false;
    }

    /**
     * The mouse event becomes the ActionEvent source, which lets ZoomAction recover the mouse
     * point; the modifiers are taken from the key.
     */
    private static ActionEvent createActionEvent(MouseEvent e, MouseStroke key, String commandKey) {
        return new ActionEvent(e, ActionEvent.ACTION_PERFORMED, commandKey,
                e.getWhen(), key.getModifiers());
    }
}
