/*
 * Sends one action event to a list of other show actions, so a single trigger can run several of
 * them. The actions run in the order they were added, and each gets the same event; an action
 * added twice runs twice.
 */
package com.tf.xshow.swing;

import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompositeAction extends XShowAction {

    private static final long serialVersionUID = 1L;
    private List actions = new ArrayList(2);
    
    
    
    public CompositeAction(XShow show) {
        super(show);
    }
    
    
    
    
    

    public void actionPerformed(ActionEvent event) {
        
        for (Iterator iter = actions.iterator(); iter.hasNext();) {
            XShowAction action = (XShowAction) iter.next();
            action.actionPerformed(event);
        }
    }
    

    
    public void addAction(XShowAction action) {
        actions.add(action);
    }
    
    
    
    
    /**
     * Only the first equal occurrence is removed.
     */
    public void removeAction(XShowAction action) {
        actions.remove(action);
    }
}
