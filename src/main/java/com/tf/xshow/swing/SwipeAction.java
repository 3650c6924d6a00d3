/*
 * Turns a horizontal mouse swipe into scene navigation. The pointer's end position is compared
 * with the start point kept in the viewport state. A long enough move shows a short notice, then
 * goes to the previous or next scene with a fast push transition in the swipe's direction.
 */
package com.tf.xshow.swing;

import com.tf.chameleon.swing.ViewportState;
import com.tf.common.control.notifier.Notifier;
import com.tf.showviewer.doc.anim.CTSideDirectionTransition;
import com.tf.showviewer.doc.anim.CTSlideTransition;
import com.tf.showviewer.doc.anim.STTransitionSideDirectionType;
import com.tf.showviewer.doc.anim.STTransitionSpeed;
import com.tf.xshow.LocalizedStrings;
import com.tf.xshow.TransitionAction;
import com.tf.xshow.XShow;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Action performed for a swipe gesture made by 
 * a user.
 * 
 * 
 */
public class SwipeAction extends XShowAction {
    
    private static final long serialVersionUID = 1L;
    
    
    /** Distance which the mouse must travel in order to detect 
     * some movement.
     */
    private static final double SWIPE_THRESHOLD = 20;
    
    
    /**
     * Both transitions are built once when the class loads, and every instance shares them.
     */
    private static final TransitionAction LEFT_TRANSITION = 
        createTransition(STTransitionSideDirectionType.LEFT);
    
    private static final TransitionAction RIGHT_TRANSITION = 
        createTransition(STTransitionSideDirectionType.RIGHT);
    
    
    
    
    

    
    public SwipeAction(XShow show) {
        super(show);
    }
    

    
    

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        
        if (source instanceof MouseEvent) {
            handleSwipe((MouseEvent) source);
        }
    }
    
    
    
    
    
    /**
     * Without viewport state there is no start point, so the event is ignored.
     */
    private void handleSwipe(MouseEvent event) {
        ViewportState state = show.getScreen().getViewportState();
        if (state != null) {
            swipeBy(state.getStartPoint(), event.getPoint());
        }
    }
    

    
    

    /**
     * Only horizontal travel counts, and it must exceed 20 pixels. E.g. start x 100 and end x 135
     * give +35, so the previous scene pushes in to the right. End x 75 gives -25, so the next
     * scene pushes left. End x 115 gives 15, and nothing happens.
     */
    private void swipeBy(Point start, Point end) {
        double diffX = end.getX() - start.getX();
        if (Math.abs(diffX) > SWIPE_THRESHOLD) {
            if (diffX > 0) {
                Notifier.showMessage(LocalizedStrings.getString("IDS_XSHOW_MENU_PREVIOUS"));
                show.gotoPreviousScene(RIGHT_TRANSITION);
                
            } else {
                Notifier.showMessage(LocalizedStrings.getString("IDS_XSHOW_MENU_NEXT"));
                show.gotoNextScene(LEFT_TRANSITION);
            }
        }
    }
    
    
    
    
    
    
    /**
     * Creates a partial transition object that follows the direction
     * of a swipe.
     */
    private static TransitionAction createTransition(STTransitionSideDirectionType direction) {
        
        // The inner push transition carries the direction, and the outer slide transition wraps it
        // and sets the fast speed.
        CTSideDirectionTransition subTrans = new CTSideDirectionTransition("push");
        subTrans.setDirection(direction);
        
        CTSlideTransition transition = new CTSlideTransition("transition");
        transition.setSpeed(STTransitionSpeed.FAST);
        transition.setTransition(subTrans);
        
        return new TransitionAction(transition);
    }
}
