package com.tf.xshow;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.xshow.space.SlideNode;
import com.tf.xshow.space.SlideSpaceView;

import java.awt.Dimension;
import java.util.concurrent.Callable;

/**
 * 스페이스 그래프를 생성하는 태스크. 백그라운드에서 스페이스 그래프를 생성한다.
 * 
 * @see java.util.concurrent.Callable
 */
class SpacegraphTask implements Callable {
	
	/** 슬라이드 번호. */
	private int sceneIndex;
	final SpaceManager manager;

	/**
	 * 스페이스 그래프 생성 태스크를 생성한다.
	 *
	 * @param manager 스페이스 매니저
	 * @param sceneIndex 슬라이드 번호
	 */
	SpacegraphTask(SpaceManager manager, int sceneIndex) {
		this.manager = manager;
		this.sceneIndex = sceneIndex;
	}

	/**
	 * 스페이스 그래프를 생성한다.
	 *
	 * @return 스페이스 그래프
	 */
	public com.tf.chameleon.space.Spacegraph createSpacegraph() throws Exception {
		return buildSpacegraph(sceneIndex);
	}

	/**
	 * 스페이스 그래프를 생성한다. SnapshotTask also calls it to build a graph without going
	 * through the executor.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @return 스페이스 그래프
	 */
	com.tf.chameleon.space.Spacegraph buildSpacegraph(int sceneIndex) {
		com.tf.chameleon.space.Spacegraph spacegraph = null;
		// Returns null for an out-of-range index.
		if (sceneIndex >= 0 && sceneIndex < manager.getSceneCount()) {
			// When the scenario has an end scene, the last scene gets a registry space sized like
			// the current spacegraph instead of a slide view.
			if (sceneIndex == manager.getSceneCount() - 1
				&& ((ShowScenario) manager.getShow().getScenario()).hasEndScene()) {
				com.tf.chameleon.space.Spacegraph currentSpace =
								manager.getShow().getCurrentSpacegraph();
				Dimension d;
				if (currentSpace != null) {
					d = currentSpace.getSize();
				} else {
					// Default size used when there is no current spacegraph.
					d = new Dimension(800, 600);
				}
				spacegraph = SpaceRegistry.getSpace(d);
			} else {
				SlideNode node =
								(SlideNode) manager.getShow().getScenario().getScene(sceneIndex);
				SlideSpaceView view = new SlideSpaceView(node,
								manager.getDocumentView());
				try {
					// A text layout failure is logged, and the graph is still built.
					view.updateTextLayouts();
				} catch (Exception e) {
					DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);
				}
				spacegraph = new com.tf.chameleon.space.impl.ViewSpacegraph(view);
			}
		}
		return spacegraph;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object call() throws Exception {
		return createSpacegraph();
	}
}
