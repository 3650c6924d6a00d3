package com.tf.xshow.swing;

import com.tf.chameleon.space.Animation;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.util.Filter;

/**
 * A filter for detecting animations
 * that actually contain click timing
 * node.
 *
 *
 * @see Filter
 */
class ClickableFilter implements Filter<Animation> {
    
    /** The action to which this filter is attached */
    final ClickTimingAction owner;
    
    
    
    
    
    
    /**
     * Constructs a click filter and passes the action to which it is to be
     * attached.
     * 
     * @param action
     */
    ClickableFilter(ClickTimingAction action) {
        this.owner = action;
    }
    
    
    
    
    
    /**
     * {@inheritDoc}
     */
    public boolean accept(Animation animation) {
        // Has this animation got any click-trigger?
        return animation.getStartCondition().matches(InputTimingType.CLICK) ||
                animation.getTriggerShape() != null;
    }
}
