package com.tf.xshow.swing;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Timer;

/**
 * A mouse listener that makes a button automatically repeat its action when the mouse stays over it.
 */
class ButtonRepeatHandler extends MouseAdapter {
    /**
     * The delay (in milliseconds) between consecutive action events.
     */
    private int repeatDelay = 30;

    /**
     * The timer used for repeating actions. Initialized lazily.
     */
    private Timer repeatTimer;

    private final ScrollableMenu view;

    ButtonRepeatHandler(ScrollableMenu view) {
        this.view = view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        AbstractButton button = (AbstractButton) e.getSource();
        if (repeatTimer == null) {
            // Created once and reused for every button; the listener is attached per entered
            // button below.
            repeatTimer = new Timer(repeatDelay, null);
        }
        // Drop the previous button's action so only the hovered button repeats. Otherwise entering
        // a second button would fire both actions.
        for (ActionListener listener : repeatTimer.getActionListeners()) {
            repeatTimer.removeActionListener(listener);
        }
        repeatTimer.addActionListener(button.getAction());
        repeatTimer.start();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseExited(MouseEvent e) {
        if (repeatTimer != null && repeatTimer.isRunning()) {
            repeatTimer.stop();
        }
    }
}
