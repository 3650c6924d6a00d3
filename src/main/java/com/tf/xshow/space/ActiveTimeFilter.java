/*
 * Accepts a time node only when, cast to ShowTimeNodeAdapter, it reports a non-null preset class;
 * other node types fail the cast.
 */
package com.tf.xshow.space;

import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.util.NodeFilter;
import com.tf.xshow.time.ShowTimeNodeAdapter;

class ActiveTimeFilter implements NodeFilter<TimeNode> {
    final SlideNode owner;

    ActiveTimeFilter(SlideNode owner) {
        this.owner = owner;
    }

    public boolean accept(TimeNode node) {
        return ((ShowTimeNodeAdapter)node).getPresetClass() != null;
    }
}
