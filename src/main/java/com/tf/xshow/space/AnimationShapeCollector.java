/*
 * Visits animation effect nodes and resolves each effect's target through the owning slide's
 * property holder. Each resulting space object is added once to the caller's collection, with its
 * selected flag set to the given value.
 */
package com.tf.xshow.space;

import com.tf.chameleon.space.SpaceObject;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.util.NodeVisitor;
import com.tf.xshow.time.anim.AnimationEffect;

import java.util.Collection;

class AnimationShapeCollector implements NodeVisitor<TimeNode> {
    final Collection items;
    final boolean selected;
    final SlideNode owner;

    AnimationShapeCollector(SlideNode owner, Collection items, boolean selected) {
        this.owner = owner;
        this.items = items;
        this.selected = selected;
    }

    public void visit(TimeNode node) {
        Object target = ((AnimationEffect)node).getTarget();
        Object item = owner.getPropertyHolder().lookup(target);
        // Targets that do not resolve to a SpaceObject, and items already in the collection, are
        // skipped and left untouched.
        if (item instanceof SpaceObject && !items.contains(item)) {
            ((SpaceObject)item).setSelected(selected);
            items.add(item);
        }
    }
}
