/*
 * Performs a click on the presentation screen, but only when the action was raised with a
 * MouseEvent as its source; other sources are ignored.
 */
package com.tf.xshow.swing;

import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public class ScreenClickAction extends XShowAction {

    private static final long serialVersionUID = 1L;

    public ScreenClickAction(XShow show) {
        super(show);
    }
    
    public void actionPerformed(ActionEvent e) {
        // if user was clicking with the mouse
        if (e.getSource() instanceof MouseEvent) {
            getShow().getScreen().performClick();
        }
    }
}
