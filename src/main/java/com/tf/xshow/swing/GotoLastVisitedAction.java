/*
 * Jumps back to the previously visited scene, and is enabled only while the show's history holds
 * more than one entry.
 */
package com.tf.xshow.swing;

import com.tf.xshow.ActionTrigger;
import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

public class GotoLastVisitedAction extends XShowAction {

    private static final long serialVersionUID = 1L;
    
    
    public GotoLastVisitedAction(XShow show) {
        super(show);
    }

    
    public void actionPerformed(ActionEvent event) {
        show.gotoLastVisitedScene();
    }
    
    
    @Override
    public ActionTrigger[] getRequiredStates() {
        // Declares the current-scene trigger as the state this action's enabled flag depends on.
        return new ActionTrigger[]{ActionTrigger.CURRENT_SCENE};
    }
    
    
    @Override
    public void updateEnabled() {
    	setEnabled(show.getHistorySize() > 1);
    }


}
