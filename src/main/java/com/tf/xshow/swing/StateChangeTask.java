package com.tf.xshow.swing;

import com.tf.xshow.ActionTrigger;

/**
 * Runnable that informs the menu that the show's state has changed.
 */
class StateChangeTask implements Runnable {
    private final SceneMenu owner1;
    private final ActionTrigger state;

    StateChangeTask(SceneMenu owner, ActionTrigger state) {
        this.owner1 = owner;
        this.state = state;
    }

    /**
     * {@inheritDoc}
     */
    public void run() {
        // Initialization rebuilds the menu and starting the show updates its selection. All other
        // states leave the menu untouched.
        switch (state) {
        case SHOW_INITIALIZED:
            SceneMenu.rebuildOf(owner1);
            break;
        case SHOW_STARTED:
            SceneMenu.updateSelectionOf(owner1);
            break;
        default:
            break;
        }
    }
}
