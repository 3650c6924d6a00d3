/*
 * A viewport that can sit in a Swing menu selection path, between a MenuScrollPane and the panel
 * it scrolls. Each MenuElement call goes to a MenuNavigator built around this viewport, and
 * selection changes are ignored. MenuScrollPane creates it through createViewport, and
 * ScrollableMenu.keepSelectionPath puts it into the path.
 */
package com.tf.xshow.swing;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * A viewport that takes part in the menu selection path.
 */
class MenuViewport extends JViewport implements MenuElement {

    private static final long serialVersionUID = 1L;
    private MenuNavigator navigator;
    
    
    
    
    
    
    MenuViewport() {
        this.navigator = new MenuNavigator(this);
    }
    
    
    
    

    public Component getComponent() {
        return this;
    }



    public MenuElement[] getSubElements() {
        return MenuNavigator.getSubElements(navigator);
    }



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
