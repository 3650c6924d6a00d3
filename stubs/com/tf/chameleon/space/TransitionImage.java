// Stand-in for the chameleon engine: an image of a scene used by a transition.
package com.tf.chameleon.space;

import java.awt.Image;

public interface TransitionImage {
	Image getImage();
}
