/*
 * A JPanel that can sit in a Swing menu selection path. Each MenuElement call goes to a
 * MenuNavigator built around this panel, which supplies the sub-elements and handles key and mouse
 * events. ScrollableMenu uses two of these, one holding the items and one as the wrapper around
 * its scroll pane.
 */
package com.tf.xshow.swing;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * A component alternative to JPanel. This component plays role of delegator
 * for MenuElements so that a MenuNavigator can work without flaw.
 */
class MenuPanel extends JPanel implements MenuElement {
    
    private static final long serialVersionUID = 1L;
    private MenuNavigator navigator;
    
    

    
    MenuPanel() {
        this.navigator = new MenuNavigator(this);
    }
    
    

    
    public Component getComponent() {
        return this;
    }
    
    

    
    public MenuElement[] getSubElements() {
        return MenuNavigator.getSubElements(navigator);
    }
    
    

    
    /**
     * A plain container has nothing to show when it joins or leaves the selection, so the change
     * is ignored.
     */
    public void menuSelectionChanged(boolean isIncluded) {
        return;
    }
    
    

    
    public void processKeyEvent(KeyEvent event, MenuElement[] path, MenuSelectionManager manager) {
        MenuNavigator.processKeyEvent(navigator, event, path, manager);
    }
    
    
    

    
    public void processMouseEvent(MouseEvent event, MenuElement[] path, MenuSelectionManager manager) {
        MenuNavigator.processMouseEvent(navigator, event, path, manager);
    }
}
