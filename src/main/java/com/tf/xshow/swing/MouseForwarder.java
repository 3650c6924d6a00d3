/*
 * Relays mouse events received by other components to the scene view, with each event rewritten in
 * the view's coordinates. Press, release, click, enter and exit go to
 * SceneView.dispatchMouseEvent, and move and drag go to dispatchMouseMotionEvent.
 */
package com.tf.xshow.swing;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

/**
 * Forwards the mouse events received from other components
 * to the {@link SceneView}, converted to its coordinate space.
 * 
 *
 */
class MouseForwarder implements MouseListener, MouseMotionListener {
    
    final SceneView screen;

    MouseForwarder(SceneView screen) {
        this.screen = screen;
    }
    
    
    
    
    
    public void mousePressed(MouseEvent e) {
        forwardPressEvent(e);
    }

    
    
    public void mouseReleased(MouseEvent e) {
        forwardPressEvent(e);
    }


    
    public void mouseClicked(MouseEvent e) {
        forwardPressEvent(e);
    }


    
    public void mouseEntered(MouseEvent e) {
        forwardPressEvent(e);
    }



    public void mouseExited(MouseEvent e) {
        forwardPressEvent(e);
    }
    
    
    

    /**
     * Despite the name, all five MouseListener callbacks use this method, including enter and
     * exit.
     */
    private void forwardPressEvent(MouseEvent e) {
        MouseEvent converted = convertEvent(e);
        if (converted != null)
            SceneView.dispatchMouseEvent(screen, converted);
    }

    
    
    




    public void mouseMoved(MouseEvent e) {
        forwardMotionEvent(e);
    }

    
    
    
    public void mouseDragged(MouseEvent e) {
        forwardMotionEvent(e);
    }
    




    private void forwardMotionEvent(MouseEvent e) {
        MouseEvent converted = convertEvent(e);
        if (converted != null)
            SceneView.dispatchMouseMotionEvent(screen, converted);
    }
    
    
    
    
    /**
     * convertMouseEvent builds a new event whose point is moved from the source component into the
     * view. E.g. a press at (10,10) in a child placed at (50,40) inside the view arrives at
     * (60,50). A source that is not a Component gives null, and the event is dropped.
     */
    private MouseEvent convertEvent(MouseEvent e) {
        Object source = e.getSource();
        if (source instanceof Component) {
            return SwingUtilities.convertMouseEvent((Component) source, e, screen);
        } else return null;
    }
}
