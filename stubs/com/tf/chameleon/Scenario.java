// Stand-in for the chameleon engine: the ordered scenes a show plays.
package com.tf.chameleon;

public interface Scenario {
	int getSceneCount();

	Scene getScene(int index);
}
