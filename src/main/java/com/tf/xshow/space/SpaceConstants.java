/*
 * Holds an alias of SlideNode.SLIDE_TAG; both names refer to the same object.
 */
package com.tf.xshow.space;

/**
 * Constants shared by the space classes of the show.
 */
public final class SpaceConstants {

    /** The timing-event target of a slide, used when no element is under the mouse. */
    public static final Object SLIDE_TAG = SlideNode.SLIDE_TAG;

    private SpaceConstants() {
    }
}
