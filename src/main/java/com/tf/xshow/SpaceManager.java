package com.tf.xshow;

import com.tf.chameleon.ViewTransform;
import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.xshow.space.SlideNode;
import com.tf.xshow.space.SlideZoomView;

import java.awt.Image;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * 스페이스 캐시를 관리하는 캐시 매니저이다. 스페이스 그래프와 스냅샷을 준비하고 캐시한다.
 */
class SpaceManager implements com.tf.chameleon.space.SpacegraphProvider, com.tf.chameleon.SnapshotProvider {

	/** 생성 작업을 실행하는 실행자. */
	private final ExecutorService executor;
	/** 쇼. */
	private final XShow show;
	/** 시나리오로부터 만든 뷰. 스페이스 그래프 생성에 사용. */
	private final SlideZoomView documentView;
	/** 슬라이드 개수. */
	private final int sceneCount;
	/** 프리로딩 여부. */
	private final boolean preloading;
	/** 스페이스 그래프 소프트 레퍼런스. */
	private final Reference[] spacegraphRefs;
	/** 스냅샷 소프트 레퍼런스. */
	private final Reference[] snapshotRefs;

	/**
	 * 스페이스 매니저를 신규 작성한다.
	 * 
	 * @param show 쇼
	 */
	SpaceManager(XShow show) {
		if (show == null) {
			throw new IllegalArgumentException();
		}
		// One worker thread runs every task in submission order. A spacegraph future that a
		// snapshot task waits on must have been submitted before that snapshot task. The worker is a
		// daemon, so a discarded manager keeps no process alive.
		this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "xshow-space");
				t.setDaemon(true);
				return t;
			}
		});
		this.show = show;
		this.documentView = new SlideZoomView((ShowScenario) show.getScenario());
		this.sceneCount = show.getSceneCount();
		this.preloading = Config.USE_PRELOADING;
		// Both arrays hold soft references to futures, one slot per scene, indexed 0 to sceneCount
		// - 1. The collector may clear a slot under memory pressure, and the next request then
		// submits a new task.
		this.spacegraphRefs = new SoftReference[sceneCount];
		this.snapshotRefs = new SoftReference[sceneCount];
	}

	/**
	 * {@inheritDoc}
	 */
	public com.tf.chameleon.space.TransitionImage createTransitionImage(final ViewTransform transform, final int sceneIndex, final Object data, final boolean dark) {
		// Blocks until the snapshot is ready. The result is null when the index is out of range or
		// the snapshot task failed.
		final Image snapshot = getSnapshot(sceneIndex);

		com.tf.chameleon.space.TransitionImage transitionImage;
		if (snapshot != null) {
			transitionImage = new com.tf.chameleon.space.impl.SnapshotImage(
							new com.tf.chameleon.space.impl.SpaceData(data, null), snapshot);
			final com.tf.chameleon.Scene scene = show.getScenario().getScene(sceneIndex);
			if (scene instanceof SlideNode) {
				// 재사용하지 않는 슬라이드의 스냅샷은 캐시에서 제거한다
				if (((SlideNode) scene).isSnapshotDisposable()) {
					// Dropping the reference makes the next request for this scene render it
					// again. The image already obtained is still used here.
					snapshotRefs[sceneIndex] = null;
				}
			}
		} else {
			transitionImage = null;
			DebugLog.log(DebugCategory.SHOW, "Cannot create transition image: " + transform + " (" + sceneIndex
							+ ")");
		}
		return transitionImage;
	}

	/**
	 * {@inheritDoc}
	 */
	public com.tf.chameleon.space.Spacegraph getSpacegraph(int sceneIndex) {
		return getSpacegraph(sceneIndex, preloading);
	}

	/**
	 * 슬라이드에 해당하는 스페이스 그래프를 구한다.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @param preload 프리로딩 여부
	 * @return 스페이스 그래프
	 */
	public com.tf.chameleon.space.Spacegraph getSpacegraph(int sceneIndex, final boolean preload) {
		com.tf.chameleon.space.Spacegraph spacegraph = null;
		try {
			// Blocks the calling thread until the task finishes. An interrupt or a task failure is
			// logged and leaves the result null.
			final Future f = cachedSpacegraph(sceneIndex);
			if (f != null) {
				spacegraph = (com.tf.chameleon.space.Spacegraph) f.get();
			}
		} catch (InterruptedException e) {
			DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);
		} catch (ExecutionException e) {
			DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);
		}

		// Preloading starts only after the requested graph has been obtained, so the next scene's
		// tasks never delay it.
		if (preload) {
			preloadScene(sceneIndex);
		}
		return spacegraph;
	}

	/**
	 * 캐시된 스냅샷을 구한다.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @return 스냅샷 이미지
	 */
	public Image getSnapshot(int sceneIndex) {
		Image image = null;
		try {
			final Future f = cachedSnapshot(sceneIndex);
			if (f != null) {
				image = (Image) f.get();
			}
		} catch (InterruptedException e) {
			DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);
		} catch (ExecutionException e) {
			DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);
		}

		return image;
	}

	/**
	 * 스페이스 그래프 캐시로부터 스페이스 그래프를 제공한다.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @return 해당 슬라이드에 대한 스페이스 그래프
	 */
	private Future cachedSpacegraph(int sceneIndex) {
		Future f = null;
		Reference ref;

		if (isValidIndex(sceneIndex)) {
			ref = spacegraphRefs[sceneIndex];
			if (ref != null) {
				f = (Future) ref.get();
			}
			// A null future means the slot was never filled or the collector has cleared it.
			if (f == null) {
				// 레퍼런스가 없다면 만들어서 돌려줌
				f = submitSpacegraphTask(sceneIndex);
			} else {
				log("use cached spacegraph: " + sceneIndex);
			}
		}

		return f;
	}

	/**
	 * 스냅샷 캐시로부터 스냅샷을 제공한다.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @return 해당 슬라이드에 대한 스냅샷 이미지
	 */
	private Future cachedSnapshot(int sceneIndex) {
		Future f = null;
		Reference ref;

		if (isValidIndex(sceneIndex)) {
			if ((ref = snapshotRefs[sceneIndex]) != null) {
				f = (Future) ref.get();
			}
			if (f == null) {
				f = submitSnapshotTask(sceneIndex);
			} else {
				log("use cached snapshot: " + sceneIndex);
			}
		}

		return f;
	}

	/**
	 * 스페이스 그래프 생성 작업을 제출.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @return 태스크 있는 퓨처
	 */
	Future submitSpacegraphTask(int sceneIndex) {
		Future f = null;

		if (isValidIndex(sceneIndex)) {
			log("submit spacegraph creation task: " + sceneIndex);
			f = submit(new SpacegraphTask(this, sceneIndex));
			if (f != null) {
				// Replaces any earlier entry for this index, even one that is still pending.
				spacegraphRefs[sceneIndex] = new SoftReference(f);
			}
		}

		return f;
	}

	/**
	 * 스냅샷 생성 작업을 제출.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @return 태스크 있는 퓨처
	 */
	Future submitSnapshotTask(int sceneIndex) {
		Future f = null;

		if (isValidIndex(sceneIndex)) {
			log("submit snapshot creation task: " + sceneIndex);
			f = submit(new SnapshotTask(this, sceneIndex));
			if (f != null) {
				snapshotRefs[sceneIndex] = new SoftReference(f);
			}
		}

		return f;
	}

	/**
	 * 지정된 태스크를 실행자에 제출하고 그 결과를 Future로 돌려준다.
	 *
	 * @param task 태스크
	 * @return 태스크 있는 퓨처
	 */
	private Future submit(Callable task) {
		return executor.submit(task);
	}

	/**
	 * 유효한 슬라이드 번호인 지 검사.
	 *
	 * @param sceneIndex 슬라이드 번호
	 * @return 유효하면 {@code true}
	 */
	private boolean isValidIndex(int sceneIndex) {
		// With 5 scenes, indices 0 to 4 are valid. For any other index the cache methods return
		// null and submit nothing.
		return sceneIndex >= 0 && sceneIndex < sceneCount;
	}

	/**
	 * 다음에 보일 슬라이드를 미리 로딩한다.
	 *
	 * @param sceneIndex 슬라이드 번호
	 */
	private void preloadScene(final int  sceneIndex) {
		// If the returned index is out of range, the submit methods below do nothing.
		final int preloadingScene =
						show.findVisibleSceneIndex(
										sceneIndex + 1,
										true);
		log("preload: " + preloadingScene);

		// Submits fresh tasks even when the scene is already cached. The spacegraph goes first, so
		// the snapshot task finds that future ahead of it in the queue.
		submitSpacegraphTask(preloadingScene);
		submitSnapshotTask(preloadingScene);
	}

	/**
	 * 로깅.
	 *
	 * @param msg the msg
	 */
	private void log(String msg) {
		DebugLog.log(DebugCategory.SHOW, "SPACE MANAGER - " + msg);
	}

	/**
	 * Accessors used by the task classes in this package.
	 */
	int getSceneCount() {
		return sceneCount;
	}

	XShow getShow() {
		return show;
	}

	SlideZoomView getDocumentView() {
		return documentView;
	}

	Reference[] getSpacegraphRefs() {
		return spacegraphRefs;
	}
}
