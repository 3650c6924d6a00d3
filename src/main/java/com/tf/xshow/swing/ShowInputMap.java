/*
 * The keyboard side of the show bindings: a ComponentInputMap for one component that maps each
 * ShowAction's key strokes to the ShowAction constant, which ShowActionMap uses as its key.
 */
package com.tf.xshow.swing;

import javax.swing.ComponentInputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ShowInputMap extends ComponentInputMap {
    /**
     * For serialization.
     */
    private static final long serialVersionUID = 1L;

    private ShowInputMap(JComponent component) {
        super(component);
    }

    /**
     * The only way to get an instance. If two constants list the same stroke, the later constant
     * wins, because put replaces the earlier entry.
     */
    public static ShowInputMap create(JComponent component) {
        ShowInputMap inputMap = new ShowInputMap(component);
        for (ShowAction action : ShowAction.values()) {
            KeyStroke[] strokes = action.getKeyStrokes();
            if (strokes != null) {
                for (KeyStroke stroke : strokes) {
                    inputMap.put(stroke, action);
                }
            }
        }
        return inputMap;
    }
}
