/*
 * Ends the running show whenever the action fires, whatever the event's source or command.
 */
package com.tf.xshow.swing;

import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

public class EndAction extends XShowAction {

    private static final long serialVersionUID = 1L;

    public EndAction(XShow show) {
        super(show);
    }

    
    public void actionPerformed(ActionEvent e) {
        show.end();
    }
}
