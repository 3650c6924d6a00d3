/*
 * Prepares a ScrollableMenu each time its popup is about to appear: it keeps the selection path,
 * updates the size and refreshes the arrow states. Hiding and cancelling do nothing.
 */
package com.tf.xshow.swing;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Listens for whether the popup menu is visible.
 */
class PopupMenuVisibilityListener implements PopupMenuListener {
    private final ScrollableMenu view;

    PopupMenuVisibilityListener(ScrollableMenu view) {
        this.view = view;
    }

    /**
     * {@inheritDoc}
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // All three calls run before the popup is shown, so it opens with its selection, size and
        // arrows matching its current contents.
        view.keepSelectionPath();
        view.updateSize();
        view.updateArrowStates();
    }

    /**
     * {@inheritDoc}
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
