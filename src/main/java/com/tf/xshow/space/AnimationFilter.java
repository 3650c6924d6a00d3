/*
 * Accepts only time nodes that are AnimationEffect instances, so a traversal using this filter
 * reaches animation effects alone.
 */
package com.tf.xshow.space;

import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.util.NodeFilter;
import com.tf.xshow.time.anim.AnimationEffect;

class AnimationFilter implements NodeFilter<TimeNode> {
    final SlideNode owner;

    AnimationFilter(SlideNode owner) {
        this.owner = owner;
    }

    public boolean accept(TimeNode node) {
        return node instanceof AnimationEffect;
    }
}
