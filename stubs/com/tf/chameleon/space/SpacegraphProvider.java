// Stand-in for the chameleon engine: supplies the spacegraph of a scene.
package com.tf.chameleon.space;

public interface SpacegraphProvider {
	Spacegraph getSpacegraph(int sceneIndex);
}
