/*
 * Pans the scene view while the mouse is dragged, measuring from the point and view position kept
 * in the screen's viewport state when the drag began. The action ignores events whose source is
 * not a MouseEvent, and does nothing when there is no viewport state.
 */
package com.tf.xshow.swing;

import com.tf.chameleon.swing.ViewportState;
import com.tf.xshow.XShow;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * Action responsible for any movements of the mouse
 * while a button is down.
 * 
 * 
 */
public class DragAction extends XShowAction {

    private static final long serialVersionUID = 1L;

    
    
    public DragAction(XShow show) {
        super(show);
    }
    
    

    public void actionPerformed(ActionEvent event) {
        
        Object source = event.getSource();
        
        if (source instanceof MouseEvent) {
            SceneView screen = show.getScreen();
            
            ViewportState state = 
                screen.getViewportState();
            
            if (state != null) {
                
                Point start = state.getStartPoint();
                Point2D startPosition = 
                    state.getStartPosition();
                
                Point pos = ((MouseEvent) source).getPoint();
                
                // A move of 5 pixels or less counts as jitter, and the view snaps back to its
                // starting position instead of following. E.g. start (100,100) and pointer
                // (103,104) give distance 5, so the view returns to its start; pointer (110,100)
                // gives 10 and moves the view 10 pixels right.
                double distance = pos.distance(start);
                if (distance > 5.0d) {
                    double translationX = pos.getX() - start.getX();
                    double translationY = pos.getY() - start.getY();
                    
                    // The new position is the start position offset by the pointer's total travel,
                    // not by a per-event increment, so repeated drag events do not add up error.
                    double newPosX = startPosition.getX() + translationX;
                    double newPosY = startPosition.getY() + translationY;
                    
                    screen.moveViewTo(newPosX, newPosY);
                    
                } else if (distance > 0.0d) {
                    screen.moveViewTo(startPosition.getX(), startPosition.getY());
                }
            }
        }
    }
}
