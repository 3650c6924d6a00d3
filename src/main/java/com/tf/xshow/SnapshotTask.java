package com.tf.xshow;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.lang.ref.Reference;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 스냅샷을 생성하는 태스크. 백그라운드에서 스냅샷을 생성한다.
 *
 * @see java.util.concurrent.Callable
 */
class SnapshotTask implements Callable {
	
	/** 슬라이드 번호. */
	private int sceneIndex;
	final SpaceManager manager;

	/**
	 * 스냅샷 생성 태스크를 생성한다.
	 *
	 * @param manager 스페이스 매니저
	 * @param sceneIndex 슬라이드 번호
	 */
	SnapshotTask(SpaceManager manager, int sceneIndex) {
		this.manager = manager;
		this.sceneIndex = sceneIndex;
	}

	/**
	 * 스냅샷을 생성한다.
	 *
	 * @return 스냅샷 이미지
	 */
	public Image createSnapshot() throws Exception {
		return renderSnapshot(sceneIndex);
	}

	/**
	 * 이미지를 렌더링한다.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @return 스냅샷 이미지
	 */
	private Image renderSnapshot(int sceneIndex) {
		Image image = null;
		// An out-of-range index yields null, which getSnapshot passes on.
		if (sceneIndex >= 0 && sceneIndex < manager.getSceneCount()) {
			com.tf.chameleon.space.Spacegraph space = getSpacegraph(sceneIndex);
			Component screen = manager.getShow().getScreen();
			boolean antialias = manager.getShow().isAntialiased();
			Dimension spaceSize = space.getSize();
			// Fits the space inside the screen and keeps its aspect ratio. A 1600x1200 space on an
			// 800x450 screen gives ratios 2 and 2.667, so the scale is 0.375 and the image is
			// 600x450.
			double scale = scaleFactor(spaceSize, screen.getSize());
			image = screen.createImage(
				(int) Math.round(spaceSize.getWidth() * scale),
				(int) Math.round(spaceSize.getHeight() * scale));
			Graphics2D g = (Graphics2D) image.getGraphics();
			// The scale is set before painting, so the space paints in its own coordinates.
			g.transform(AffineTransform.getScaleInstance(
							scale, scale));
			Object hint = (antialias ? RenderingHints.VALUE_ANTIALIAS_ON :
							RenderingHints.VALUE_ANTIALIAS_OFF);
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
			space.paint(g);
			g.dispose();
		}
		return image;
	}

	/**
	 * 슬라이드에 해당하는 스페이스 그래프를 돌려준다.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @return 스페이스 그래프
	 */
	private com.tf.chameleon.space.Spacegraph getSpacegraph(int sceneIndex) {
		com.tf.chameleon.space.Spacegraph spacegraph = null;
		// Reads the manager's cache slot directly. There is no range check here because the caller
		// has already done it.
		Reference ref = manager.getSpacegraphRefs()[sceneIndex];
		Future f = null;
		if (ref != null) {
			f = (Future) ref.get();
		}

		try {
			if (f != null && f.isDone()) {
				// This runs on the single worker thread: a future not done yet is queued behind
				// this task (preloading may have replaced the slot), so waiting on it would hang.
				spacegraph = (com.tf.chameleon.space.Spacegraph) f.get();
			}
		} catch (InterruptedException e) {
			DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);
		} catch (ExecutionException e) {
			DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);
		}

		// 레퍼런스가 없으면 만들어서 돌려줘야 함
		if (spacegraph == null) {
			// Builds the graph on this thread. The result is not stored in the cache.
			spacegraph = new SpacegraphTask(manager, sceneIndex).buildSpacegraph(sceneIndex);
		}

		return spacegraph;
	}

	/**
	 * 스케일 팩터를 구한다.
	 *
	 * @param d1 원본 사이즈
	 * @param d2 대상 사이즈
	 * @return 스케일 팩터
	 */
	private double scaleFactor(Dimension d1, Dimension d2) {
		return 1.0 / Math.max(d1.getWidth() / d2.getWidth(),
			d1.getHeight() / d2.getHeight());
	}

	/**
	 * {@inheritDoc}
	 */
	public Object call() throws Exception {
		return createSnapshot();
	}
}
