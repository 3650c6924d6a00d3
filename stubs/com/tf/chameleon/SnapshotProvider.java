// Stand-in for the chameleon engine: supplies scene images for transitions.
package com.tf.chameleon;

import com.tf.chameleon.space.TransitionImage;

public interface SnapshotProvider {
	TransitionImage createTransitionImage(ViewTransform transform, int sceneIndex, Object data, boolean dark);
}
