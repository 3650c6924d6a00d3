package com.tf.xshow.swing;

import com.tf.xshow.ActionTrigger;
import com.tf.xshow.XShow;

import javax.swing.AbstractAction;

/**
 * The action class for XShow
 * 
 *
 */
public abstract class XShowAction extends AbstractAction {

    /**
     * Shared by every subclass. Actions read and drive the show through it directly.
     */
    protected final XShow show;



    protected XShowAction(XShow show) {
        this.show = show;
    }
    
    
    
    
    /**
     * Answers the shared XShow instance
     *  
     * @return The show that this action is attached to
     */
    public XShow getShow() {
        return show;
    }
    
    
    
    
    /**
     * Answers the screen instance
     * 
     * @return The presentation screen
     */
    public SceneView getScreen() {
        // Looked up on each call, so it reflects the show's current screen.
        return show.getScreen();
    }
    
    
    
    
    
    /**
     * Answers the state names that this action instance requires;
     * <code>XShowAction</code>, however, provides none for 
     * its subclasses. Therefore, it is necessary for each subclass to
     * override this method and return the state names that the
     * subclass requires.
     * 
     * @return The names of states this action requires
     */
    public ActionTrigger[] getRequiredStates() {
        // Returns a fresh empty array on each call. Subclasses that need notifications, such as
        // GotoLastVisitedAction, override this.
        return new ActionTrigger[0];
    }
    
    
    
    
    
    
    
    /**
     * Notifies this action that some state of the instance it is working
     * on is changed. It is necessary to override this method for any
     * subclass that require state-change notification
     */
    public void updateEnabled() {
        
    }
}
