// Stand-in for the chameleon engine: what the screen shows after a scene change.
package com.tf.chameleon;

import com.tf.chameleon.space.Spacegraph;

public class StateInfo {
	private final int sceneIndex;
	private final Spacegraph spacegraph;
	private final Transition transition;
	private final SnapshotProvider snapshots;

	public StateInfo(int sceneIndex, Spacegraph spacegraph, Transition transition, SnapshotProvider snapshots) {
		this.sceneIndex = sceneIndex;
		this.spacegraph = spacegraph;
		this.transition = transition;
		this.snapshots = snapshots;
	}

	public int getSceneIndex() {
		return sceneIndex;
	}

	public Spacegraph getSpacegraph() {
		return spacegraph;
	}

	public Transition getTransition() {
		return transition;
	}

	public SnapshotProvider getSnapshots() {
		return snapshots;
	}

	@Override
	public String toString() {
		return "StateInfo[" + sceneIndex + ", " + transition + "]";
	}
}
