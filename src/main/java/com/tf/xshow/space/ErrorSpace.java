package com.tf.xshow.space;

import com.tf.chameleon.space.impl.DefaultSpaceItem;

/**
 * The space implementation used by {@link ErrorMarker} objects.
 */
class ErrorSpace extends DefaultSpaceItem {

    final ErrorShapeWidget owner;

    public ErrorSpace(ErrorShapeWidget owner) {
        // The id is the owner's space item id with "-error" appended, e.g. "s5" becomes
        // "s5-error".
        super(owner.getSpaceItem().getId() + "-error");
        this.owner = owner;
    }

}
