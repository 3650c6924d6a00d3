/*
 * Jumps to the scene whose index arrives as the event's action command.
 */
package com.tf.xshow.swing;

import com.tf.chameleon.Log;
import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

public class GotoSceneAction extends XShowAction {

    private static final long serialVersionUID = 1L;

    public GotoSceneAction(XShow show) {
        super(show);
    }

    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        try {
            // A command such as "3" goes to scene 3; a null or non-numeric command is logged and
            // the show stays where it is.
            int slideIndex = Integer.parseInt(command);
            show.gotoScene(slideIndex);
        } catch (NumberFormatException e) {
            Log.error("Cannot parse slide index", e);
        }
    }
}
