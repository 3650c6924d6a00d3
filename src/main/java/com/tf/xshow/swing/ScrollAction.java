/*
 * Scrolls its ScrollableMenu one step each time it fires, down when shouldGoDown is true and up
 * otherwise. ScrollableMenu binds one instance of each direction to its arrow buttons.
 */
package com.tf.xshow.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScrollAction extends AbstractAction {
    
    private static final long serialVersionUID = 1L;
    private final boolean shouldGoDown;
    final ScrollableMenu owner;
    
    
    
    
    
    
    ScrollAction(ScrollableMenu owner, boolean shouldGoDown) {
        super();
        this.owner = owner;
        this.shouldGoDown = shouldGoDown;
    }
    

    
    

    public void actionPerformed(ActionEvent e) {
        owner.scroll(shouldGoDown);
    }
}
