/*
 * Applies a show state change to a SceneMenu: SHOW_INITIALIZED rebuilds the menu, SHOW_STARTED
 * updates its selection, and other states do nothing.
 */
package com.tf.xshow.swing;

import com.tf.xshow.ActionTrigger;

/**
 * Runnable that informs the menu that the show's state has changed.
 */
class StateChangeTask implements Runnable {
    private final SceneMenu menu;
    private final ActionTrigger state;

    StateChangeTask(SceneMenu menu, ActionTrigger state) {
        this.menu = menu;
        this.state = state;
    }

    /**
     * {@inheritDoc}
     */
    public void run() {
        // state must be non-null, because a switch on a null enum throws NullPointerException.
        switch (state) {
        case SHOW_INITIALIZED:
            menu.rebuild();
            break;
        case SHOW_STARTED:
            menu.updateSelection();
            break;
        default:
            break;
        }
    }
}
