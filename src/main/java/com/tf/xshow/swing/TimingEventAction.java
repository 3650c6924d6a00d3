package com.tf.xshow.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.TimingEvent;
import com.tf.chameleon.util.ElementFilter;
import com.tf.chameleon.util.TimeStamp;
import com.tf.xshow.ActionTrigger;
import com.tf.xshow.XShow;
import com.tf.xshow.space.SpaceConstants;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Base action for posting timing events to {@link XShow#postTimingEvent(TimingEvent)}.
 */
public abstract class TimingEventAction extends XShowAction {
     
     private ElementFilter targetFilter = new TimingTargetFilter(this);
     
     private InputTimingType timingType;
     
     public TimingEventAction(XShow show, InputTimingType timingType) {
          super(show);
          this.timingType = timingType;
     }
     
     /**
      * A null event means an element was hit but rejected by accepts, and nothing is posted.
      */
     public void actionPerformed(ActionEvent e) {
          TimingEvent evt = createTimingEvent(e);
          if (evt != null) {
               show.postTimingEvent(evt);
          }
     }
     
     /**
      * Creates a timing event based on the {@link ActionEvent}.
      * @param e the event
      * @return a timing event or {@code null} if the conditions don't apply.
      */
     protected TimingEvent createTimingEvent(ActionEvent e) {
          Object target = resolveTarget(e);
          TimingEvent evt = null;
          if (target != null) {
               // getWhen is in milliseconds and is passed on unchanged.
               TimeStamp time = toTime(e.getWhen());
               evt = timingType.createEvent(target, time);
          }
          return evt;
     }
     
     /**
      * Finds the {@link SpaceElement} underneath the mouse cursor
      * and returns the id of its owner. If no element was found, it returns
      * {@link SpaceConstants#SLIDE_TAG}.
      * @param e an {@link ActionEvent} fired from a XShow component
      * @return the target id, {@code null} if the element is not accepted,
      *         or {@link SpaceConstants#SLIDE_TAG} if nothing could be found.
      */
     protected Object resolveTarget(ActionEvent e) {
          SpaceElement el = findSpaceElement(e);
          
          Object target = null;
          if (el != null) {
               // A hit element that accepts rejects yields null. This suppresses the event rather
               // than falling back to the slide.
               if (accepts(el)) {
                    target = el.getOwner().getId();
               }
          } else {
               // A miss, a non-mouse source or no screen all target the slide itself.
               target = SpaceConstants.SLIDE_TAG;
          }
          return target;
     }
     
     /**
      * Returns whether the specified space element will create
      * a timing event. Override this method to e.g. ignore
      * selected elements.
      * @param el a space element
      * @return {@code true} if the element should fire a timing event
      */
     protected boolean accepts(SpaceElement el) {
          return true;
     }
     
     /**
      * Finds the topmost space element based on the source of the event and
      * returns it. May return {@code null} if event source is no {@link MouseEvent}
      * or no screen is available.
      */
     protected SpaceElement findSpaceElement(ActionEvent e) {
          SceneView viewer = getScreen();
          SpaceElement el = null;
          if (viewer != null) {
               MouseEvent m = getMouseEvent(e);
               if (m != null) {
                    // The filter comes from getTargetFilter, so a subclass overriding it changes
                    // which element counts as topmost.
                    el = viewer.elementsAt(m.getPoint())
                         .topmost(getTargetFilter());
               }
          }
          return el;
     }
     
     /**
      * Returns the {@link MouseEvent} responsible for
      * the event.
      * @param e a {@link ActionEvent}
      * @return the mouse event or {@code null} if not a mouse event
      */
     protected MouseEvent getMouseEvent(ActionEvent e) {
          Object src = e.getSource();
          MouseEvent m = null;
          // Only an event whose source is itself a MouseEvent carries a position. Any other source
          // yields null.
          if (src instanceof MouseEvent) {
               m = (MouseEvent) src;
          }
          return m;
     }
     
     /**
      * Converts an action time (in milliseconds) to
      * a {@link TimeStamp}.
      * @param when absolute time in milliseconds
      * @return the timestamp
      */
     protected TimeStamp toTime(long when) {
          return TimeStamp.fromMillis(when);
     }
     
     /**
      * Returns the listener determining the topmost element.
      * @return the listener
      */
     protected ElementFilter getTargetFilter() {
          return targetFilter;
     }
     
     @Override
     public ActionTrigger[] getRequiredStates() {
          return new ActionTrigger[] { ActionTrigger.PLAYBACK };
     }
     
     /**
      * Paused or unstarted shows disable the action, so timing events are posted only while the
      * show runs.
      */
     @Override
     public void updateEnabled() {
          // only enabled during playback
          setEnabled(show.isRunning());
     }
     
     /**
      * Package-level access to the timing type fixed at construction.
      */
     static InputTimingType getTimeSource(TimingEventAction action) {
          return action.timingType;
     }
}
