/*
 * Posts click timing events for the element under the pointer. It picks that element with its own
 * filter and skips any element that carries an action.
 */
package com.tf.xshow.swing;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.util.ElementFilter;
import com.tf.xshow.XShow;

/**
 * Adds a click event to a {@link XShow}.
 */
public class ClickTimingAction extends TimingEventAction {
     
     private static final long serialVersionUID = 1L;
     
     private ElementFilter clickTargetFilter = new ClickTargetFilter(this);
     
     public ClickTimingAction(XShow show) {
          super(show, InputTimingType.CLICK);
     }
     
     @Override
     protected boolean accepts(SpaceElement el) {
          // An element with an action returns false, so resolveTarget yields null and no event is
          // posted.
          return el != null && el.getAction() == null;
     }
     
     @Override
     protected ElementFilter getTargetFilter() {
          return clickTargetFilter;
     }
     
     
}
