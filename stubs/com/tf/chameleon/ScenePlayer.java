// Stand-in for the chameleon engine: what the scene view needs from the show that drives it.
package com.tf.chameleon;

public interface ScenePlayer {
	int getCurrentSceneIndex();

	Scenario getScenario();

	int getSceneCount();
}
