/*
 * Plays a ShowScenario on a SceneView. Each navigation method picks a scene index, and the private
 * gotoScene then resets slide timelines, records history, hands the screen a StateInfo and arms
 * the auto-advance timer. Playback is tracked by the started, running, paused and ended flags:
 * navigation and timing events do nothing until start, and end is final, closing the screen and
 * disposing its window. Every state change is broadcast as a ContextEvent to the listeners, the
 * action map among them, so actions can refresh their enabled state.
 */
package com.tf.xshow;

import com.tf.chameleon.ScenePlayer;
import com.tf.chameleon.Scenario;
import com.tf.chameleon.Scene;
import com.tf.chameleon.StateInfo;
import com.tf.chameleon.Transition;
import com.tf.chameleon.space.Spacegraph;
import com.tf.chameleon.time.EventCondition;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.NodeCondition;
import com.tf.chameleon.time.TimeCondition;
import com.tf.chameleon.time.TimingEvent;
import com.tf.chameleon.util.TimeStamp;
import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.sound.Sound;
import com.tf.xshow.space.SlideNode;
import com.tf.xshow.space.SpaceConstants;
import com.tf.xshow.swing.MouseInputDispatcher;
import com.tf.xshow.swing.NavigationMenu;
import com.tf.xshow.swing.SceneView;
import com.tf.xshow.swing.ShowActionMap;
import com.tf.xshow.swing.ShowInputMap;
import com.tf.xshow.util.ContextEvent;
import com.tf.xshow.util.ContextListener;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * 슬라이드쇼 플레이어. 시나리오의 장면을 화면에 보이고, 이동, 방문 기록, 재생 상태, 타이밍 이벤트,
 * 자동 넘김을 다룬다. 상태가 바뀌면 {@link ActionTrigger}를 담은 {@link ContextEvent}를 알린다.
 */
public class XShow implements ScenePlayer {

	/** 시나리오. */
	private final ShowScenario scenario;
	/** 화면. */
	private final SceneView screen;
	/** 스페이스 그래프와 스냅샷 캐시. */
	private final SpaceManager spaceManager;
	/** 쇼 액션. */
	private final ShowActionMap actionMap;
	/** 마우스 입력을 액션으로 보낸다. */
	private final MouseInputDispatcher dispatcher;
	/** 탐색 메뉴. */
	private final NavigationMenu menu;
	/** 소리 재생. */
	private final MediaAgent mediaAgent = new MediaAgent();
	/** 상태 변경 리스너. */
	private final List<ContextListener> listeners = new CopyOnWriteArrayList<ContextListener>();
	/** 방문한 장면 번호. 마지막이 현재 장면. */
	private final LinkedList<Integer> history = new LinkedList<Integer>();
	/** 현재 장면 번호, 시작 전에는 -1. */
	private int currentIndex = -1;
	/** 현재 스페이스 그래프. */
	private volatile Spacegraph currentSpacegraph;
	/**
	 * started and ended only ever go from false to true. running and paused are never both true:
	 * pause and resume swap them, and end clears both.
	 */
	private boolean started;
	private boolean running;
	private boolean paused;
	private boolean ended;
	/** 자동 넘김 타이머. */
	private Timer advanceTimer;
	/** 자동 넘김 시각 (ms). */
	private long advanceDue;
	/** 일시 정지 때 남은 자동 넘김 시간, 없으면 -1. */
	private long advanceRemaining = -1;

	/**
	 * 시나리오를 재생할 쇼를 신규 작성한다. 화면, 액션, 입력 맵과 메뉴를 준비한다.
	 *
	 * @param scenario 시나리오
	 */
	public XShow(ShowScenario scenario) {
		if (scenario == null) {
			throw new IllegalArgumentException();
		}
		if (Config.DEBUG) {
			DebugLog.setEnabled(true);
		}
		this.scenario = scenario;
		screen = new SceneView(this);
		screen.setAntialiased(Config.ANTIALIAS);
		screen.setFrameRate(Config.RESOLUTION);
		spaceManager = new SpaceManager(this);

		// Touch mode swipes and ends by double click; otherwise a click runs shape actions and
		// click effects.
		actionMap = Config.TOUCH ? ShowActionMap.create(this, true) : ShowActionMap.createDefault(this);
		// Keys missing from the show's map are looked up in the screen's previous map.
		actionMap.setParent(screen.getActionMap());
		screen.setActionMap(actionMap);
		screen.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, ShowInputMap.create(screen));
		// Registered before the initial events below, so the action map receives them and sets the
		// starting state of its actions.
		addStateChangeListener(actionMap);
		dispatcher = MouseInputDispatcher.createDefaultMapping();
		screen.addInputListener(dispatcher);
		menu = new NavigationMenu(actionMap);
		screen.addMouseListener(new PopupTrigger());

		// Fired once at construction, before start, so listeners see a show that has not started
		// and has no current scene (index -1).
		fireStateChanged(ActionTrigger.SHOW_INITIALIZED);
		fireStateChanged(ActionTrigger.CURRENT_SCENE);
		fireStateChanged(ActionTrigger.PLAYBACK);
	}

	// ---- ScenePlayer

	/**
	 * {@inheritDoc}
	 */
	public Scenario getScenario() {
		return scenario;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getSceneCount() {
		return scenario.getSceneCount();
	}

	/**
	 * {@inheritDoc}
	 */
	public int getCurrentSceneIndex() {
		return currentIndex;
	}

	// ---- parts

	/**
	 * 화면을 돌려준다.
	 *
	 * @return 화면
	 */
	public SceneView getScreen() {
		return screen;
	}

	/**
	 * 쇼 액션 맵을 돌려준다. 키는 {@link com.tf.xshow.swing.ShowAction}.
	 *
	 * @return 액션 맵
	 */
	public ActionMap getActionMap() {
		return actionMap;
	}

	/**
	 * 소리를 재생하는 에이전트를 돌려준다.
	 *
	 * @return 미디어 에이전트
	 */
	public MediaAgent getMediaAgent() {
		return mediaAgent;
	}

	/**
	 * 현재 장면의 스페이스 그래프, 없으면 {@code null}.
	 *
	 * @return 스페이스 그래프
	 */
	public Spacegraph getCurrentSpacegraph() {
		return currentSpacegraph;
	}

	/**
	 * 앤티에일리어싱 여부 ({@link Config#ANTIALIAS}).
	 *
	 * @return 앤티에일리어싱하면 {@code true}
	 */
	public boolean isAntialiased() {
		return Config.ANTIALIAS;
	}

	/**
	 * 상태 변경 리스너를 등록한다.
	 *
	 * @param l 리스너
	 */
	public void addStateChangeListener(ContextListener l) {
		// Null and already registered listeners are ignored, so each listener gets each event at
		// most once.
		if (l != null && !listeners.contains(l)) {
			listeners.add(l);
		}
	}

	/**
	 * 상태 변경 리스너를 제거한다.
	 *
	 * @param l 리스너
	 */
	public void removeStateChangeListener(ContextListener l) {
		listeners.remove(l);
	}

	/**
	 * 상태 변경을 리스너에게 알린다.
	 *
	 * @param trigger 바뀐 상태
	 */
	private void fireStateChanged(ActionTrigger trigger) {
		ContextEvent e = new ContextEvent(this, trigger);
		// The copy-on-write list iterates over a snapshot, so a listener can add or remove
		// listeners while it handles an event without disturbing this loop.
		for (ContextListener l : listeners) {
			l.onContextChanged(e);
		}
	}

	// ---- playback

	public boolean isStarted() {
		return started;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * 쇼를 시작한다. 보이는 첫 슬라이드로 간다.
	 */
	public void start() {
		// A second call, or a call after end, does nothing, so a show can't be restarted.
		if (started || ended) {
			return;
		}
		started = true;
		running = true;
		fireStateChanged(ActionTrigger.SHOW_STARTED);
		fireStateChanged(ActionTrigger.PLAYBACK);
		// The search starts at scene 0 and skips hidden slides; the end scene is never hidden,
		// because it is not a Slide.
		int first = findVisibleSceneIndex(0, true);
		if (first < getSceneCount()) {
			gotoScene(first);
		} else {
			end();
		}
	}

	/**
	 * 쇼를 일시 정지한다. 자동 넘김 시계가 멈춘다.
	 */
	public void pause() {
		if (running) {
			running = false;
			paused = true;
			if (advanceTimer != null) {
				// Keeps the time left, clamped at 0 if the timer was already due, so resume can
				// continue from there; a 5000 ms advance paused after 3000 ms leaves 2000 ms.
				advanceRemaining = Math.max(0, advanceDue - System.currentTimeMillis());
				// paused is already true at this point, so stopAdvanceTimer keeps advanceRemaining
				// instead of resetting it to -1.
				stopAdvanceTimer();
			}
			fireStateChanged(ActionTrigger.PLAYBACK);
		}
	}

	/**
	 * 일시 정지한 쇼를 다시 재생한다.
	 */
	public void resume() {
		if (paused) {
			paused = false;
			running = true;
			// -1 means no advance was pending when the show paused. scheduleAdvance runs after
			// paused is cleared, so its stopAdvanceTimer call resets advanceRemaining to -1.
			if (advanceRemaining >= 0) {
				scheduleAdvance(advanceRemaining);
			}
			fireStateChanged(ActionTrigger.PLAYBACK);
		}
	}

	/**
	 * 쇼를 끝낸다. 화면을 닫고 화면이 든 창을 닫는다.
	 */
	public void end() {
		if (ended) {
			return;
		}
		ended = true;
		// paused is cleared before stopAdvanceTimer so that any saved remainder is dropped as
		// well.
		running = false;
		paused = false;
		stopAdvanceTimer();
		mediaAgent.stop();
		menu.setVisible(false);
		screen.onClose();
		fireStateChanged(ActionTrigger.PLAYBACK);
		// In the ShowWindow application, disposing the window fires windowClosed, whose listener
		// exits the JVM.
		Window window = SwingUtilities.getWindowAncestor(screen);
		if (window != null) {
			window.dispose();
		}
	}

	// ---- navigation

	/**
	 * 장면으로 간다. 숨긴 슬라이드에도 간다.
	 *
	 * @param index 0부터 시작하는 장면 번호
	 */
	public void gotoScene(int index) {
		gotoScene(index, null, true);
	}

	/**
	 * 문서 슬라이드 번호(id)의 슬라이드로 간다.
	 *
	 * @param slideId 슬라이드 id
	 */
	public void gotoSlide(Long slideId) {
		if (slideId != null) {
			for (int i = 0; i < getSceneCount(); i++) {
				Scene scene = scenario.getScene(i);
				if (scene instanceof Slide && ((Slide) scene).getSlideId() == slideId.longValue()) {
					gotoScene(i);
					return;
				}
			}
			DebugLog.log(DebugCategory.SHOW, "No slide with id " + slideId);
		}
	}

	public void gotoFirstScene() {
		gotoVisible(findVisibleSceneIndex(0, true));
	}

	/**
	 * 보이는 마지막 슬라이드로 간다 (끝 장면이 아니라).
	 */
	public void gotoLastScene() {
		// Searches backward from the last slide, skipping the end scene and hidden slides; with
		// four scenes (three slides) and slide 2 hidden, it lands on slide 1.
		gotoVisible(findVisibleSceneIndex(getSlideCount() - 1, false));
	}

	public void gotoNextScene() {
		gotoNextScene(null);
	}

	/**
	 * 보이는 다음 장면으로 간다. 다음 장면이 없으면 쇼를 끝낸다.
	 *
	 * @param transition 슬라이드의 전환 대신 쓸 전환, 없으면 {@code null}
	 */
	public void gotoNextScene(TransitionAction transition) {
		// Ignored before start and after end, so stray clicks or timers can't navigate.
		if (!started || ended) {
			return;
		}
		// Going past the last visible scene ends the show; because the end scene comes last, a
		// next from the end scene always ends it.
		int next = findVisibleSceneIndex(currentIndex + 1, true);
		if (next < getSceneCount()) {
			gotoScene(next, transition, true);
		} else {
			end();
		}
	}

	public void gotoPreviousScene() {
		gotoPreviousScene(null);
	}

	/**
	 * 보이는 이전 슬라이드로 간다.
	 *
	 * @param transition 슬라이드의 전환 대신 쓸 전환, 없으면 {@code null}
	 */
	public void gotoPreviousScene(TransitionAction transition) {
		// This method does not check start or end. Before start currentIndex is -1, so the search
		// begins at -2 and finds nothing; from scene 0 it stops at -1, so again nothing happens.
		int previous = findVisibleSceneIndex(currentIndex - 1, false);
		if (previous >= 0) {
			gotoScene(previous, transition, true);
		}
	}

	/**
	 * 마지막으로 본 장면으로 돌아간다. 방문 기록이 둘 이상일 때만.
	 */
	public void gotoLastVisitedScene() {
		if (history.size() > 1) {
			// Drops the current scene's entry, then goes to the entry before it without recording,
			// so [0, 3, 5] becomes [0, 3] and the show returns to scene 3.
			history.removeLast();
			gotoScene(history.getLast().intValue(), null, false);
		}
	}

	/**
	 * 방문 기록의 길이. 현재 장면을 포함한다.
	 *
	 * @return 방문 기록의 길이
	 */
	public int getHistorySize() {
		return history.size();
	}

	/**
	 * 지정된 번호부터 지정된 방향으로 찾은, 실제로 보일 장면의 번호. 숨긴 슬라이드는 건너뛴다.
	 * 없으면 범위 밖의 번호 (-1 또는 장면 개수)를 돌려준다.
	 *
	 * @param index 시작 번호
	 * @param forward 앞으로 찾으면 {@code true}
	 * @return 장면 번호
	 */
	public int findVisibleSceneIndex(int index, boolean forward) {
		int step = forward ? 1 : -1;
		// Bounds are checked before getScene, so a start index of -1 or of the scene count comes
		// back unchanged.
		while (index >= 0 && index < getSceneCount() && isHidden(scenario.getScene(index))) {
			index += step;
		}
		return index;
	}

	private static boolean isHidden(Scene scene) {
		return scene instanceof Slide && !((Slide) scene).isShown();
	}

	/**
	 * 끝 장면을 뺀 슬라이드 개수.
	 */
	private int getSlideCount() {
		return scenario.hasEndScene() ? getSceneCount() - 1 : getSceneCount();
	}

	private void gotoVisible(int index) {
		if (index >= 0 && index < getSceneCount()) {
			gotoScene(index);
		}
	}

	/**
	 * 장면을 바꾼다: 새 장면의 타임라인을 처음 상태로 두고, 화면에 상태를 넘기고, 떠난 슬라이드를
	 * 처음 상태로 돌린 뒤 자동 넘김을 건다.
	 *
	 * @param index 장면 번호
	 * @param override 슬라이드의 전환 대신 쓸 전환, 없으면 {@code null}
	 * @param record 방문 기록에 남기면 {@code true}
	 */
	private void gotoScene(int index, Transition override, boolean record) {
		if (ended || index < 0 || index >= getSceneCount()) {
			return;
		}
		// Any pending advance belongs to the scene being left, so it is cancelled before anything
		// else happens.
		stopAdvanceTimer();
		int previous = currentIndex;
		Scene scene = scenario.getScene(index);
		if (index != previous) {
			// Re-entering the current scene keeps its timeline and step position; only a different
			// scene is reset to its start before the screen sees it.
			resetTimeline(index);
		}
		currentIndex = index;
		// Consecutive visits to the same scene are stored once, so a history of [2] stays [2]
		// after a second visit to scene 2.
		if (record && (history.isEmpty() || history.getLast().intValue() != index)) {
			history.add(Integer.valueOf(index));
		}
		Spacegraph space = spaceManager.getSpacegraph(index);
		currentSpacegraph = space;
		Transition transition = override;
		// An override wins. Otherwise a SlideNode supplies its adapter, and the end scene gets no
		// transition (null).
		if (transition == null && scene instanceof SlideNode) {
			transition = ((SlideNode) scene).getAdapter();
		}
		screen.onStateChange(new StateInfo(index, space, transition, spaceManager));
		// The screen has taken its picture of the slide left, which now goes back to its start.
		if (previous >= 0 && previous != index) {
			resetTimeline(previous);
		}
		DebugLog.log(DebugCategory.SHOW, "Scene " + index + " (" + scene + "), transition " + transition);
		fireStateChanged(ActionTrigger.CURRENT_SCENE);
		// No advance is armed while the show is paused or before it starts; resume restarts only a
		// remainder that pause saved.
		if (running) {
			startAdvance(false);
		}
	}

	private void resetTimeline(int index) {
		Scene scene = scenario.getScene(index);
		if (scene instanceof SlideNode) {
			((SlideNode) scene).resetTimeline();
		}
	}

	/**
	 * 현재 슬라이드, 끝 장면이나 시작 전에는 {@code null}.
	 */
	private SlideNode getCurrentSlide() {
		if (currentIndex >= 0 && currentIndex < getSceneCount()) {
			Scene scene = scenario.getScene(currentIndex);
			if (scene instanceof SlideNode) {
				return (SlideNode) scene;
			}
		}
		return null;
	}

	// ---- timing

	/**
	 * 타이밍 이벤트를 처리한다. 클릭과 다음은 먼저 슬라이드의 다음 클릭 단계를 실행하고, 남은 단계가
	 * 없으면 다음 장면으로 간다 (슬라이드가 클릭 넘김을 막으면 클릭으로는 가지 않는다). 도형 클릭과
	 * 포인터가 도형에 들어가고 나가는 것은 그 도형이 그 입력으로 여는 대화형 시퀀스를 실행한다.
	 *
	 * @param event 타이밍 이벤트
	 */
	public void postTimingEvent(TimingEvent event) {
		// Events are dropped unless the show is running, so input has no effect while paused,
		// before start or after end.
		if (!running || event == null || event.getType() == null) {
			return;
		}
		DebugLog.log(DebugCategory.SHOW, "Timing event: " + event);
		// Because the show is running, null here means the end scene is showing, where a click or
		// a next ends the show.
		SlideNode node = getCurrentSlide();
		switch (event.getType()) {
		case CLICK:
			if (node == null) {
				end();
			} else if (triggerStep(node, event)) {
				screen.repaint();
			} else if (node.nextStep()) {
				stepped(node);
			} else if (advancesOnClick(node)) {
				gotoNextScene();
			}
			break;
		case NEXT:
			if (node == null) {
				end();
			} else if (node.nextStep()) {
				stepped(node);
			} else {
				// Unlike a click, next ignores the slide's click-advance setting and always moves
				// on once the steps run out.
				gotoNextScene();
			}
			break;
		case PREVIOUS:
			gotoPreviousScene();
			break;
		case DOUBLE_CLICK:
			end();
			break;
		case MOUSE_OVER:
		case MOUSE_OUT:
			// Hover never advances the show or steps the main sequence; it only runs a shape's
			// interactive sequence.
			if (node != null && triggerStep(node, event)) {
				screen.repaint();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 이벤트의 대상 도형이 그 입력으로 여는 대화형 시퀀스의 다음 단계를 실행한다.
	 *
	 * @return 실행했으면 {@code true}
	 */
	private static boolean triggerStep(SlideNode node, TimingEvent event) {
		return !isSlideTarget(node, event.getTargetId()) && node.triggerStep(event.getTargetId(), event.getType());
	}

	private static boolean isSlideTarget(SlideNode node, Object target) {
		// A null target, the slide tag and the node's own key all count as the slide itself, so
		// such events fall through to main-sequence handling.
		return target == null || SpaceConstants.SLIDE_TAG.equals(target) || target.equals(node.getKey());
	}

	/**
	 * 클릭 단계가 끝난 뒤: 다시 그리고, 주 시퀀스가 끝났으면 그 끝에 걸린 자동 넘김을 건다.
	 */
	private void stepped(SlideNode node) {
		screen.repaint();
		if (!node.hasNextStep()) {
			startAdvance(true);
		}
	}

	/**
	 * 슬라이드가 클릭으로 넘어가는 지 여부.
	 */
	private static boolean advancesOnClick(SlideNode node) {
		for (Iterator it = node.getAdvanceConditions().iterator(); it.hasNext();) {
			if (((TimeCondition) it.next()).matches(InputTimingType.CLICK)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 현재 슬라이드의 넘김 조건에서 자동 넘김 타이머를 건다. 시간 조건은 장면에 들어올 때,
	 * 주 시퀀스의 끝 조건은 클릭 단계가 남지 않았을 때 건다. 지연은 {@link Config#SPEED}로 나눈다.
	 *
	 * @param sequenceEnd 주 시퀀스가 방금 끝났으면 {@code true}
	 */
	private void startAdvance(boolean sequenceEnd) {
		SlideNode node = getCurrentSlide();
		if (node == null) {
			return;
		}
		long delay = -1;
		for (Iterator it = node.getAdvanceConditions().iterator(); it.hasNext();) {
			TimeCondition c = (TimeCondition) it.next();
			boolean applies;
			// Event conditions are never armed by the timer. A node condition waits for the main
			// sequence to finish, or applies at once if no click steps remain. Other time
			// conditions apply only when the scene is entered.
			if (c instanceof EventCondition) {
				applies = false;
			} else if (c instanceof NodeCondition) {
				applies = sequenceEnd || !node.hasNextStep();
			} else {
				applies = !sequenceEnd;
			}
			TimeStamp d = c.getDelay();
			// Unresolved and indefinite delays are skipped, and the shortest remaining delay wins:
			// delays of 3000 and 5000 ms give 3000 ms.
			if (applies && d.isResolved() && !d.isIndefinite()) {
				delay = delay < 0 ? d.getMillis() : Math.min(delay, d.getMillis());
			}
		}
		if (delay >= 0) {
			// Scaled by speed, so 3000 ms at speed 2.0 runs in 1500 ms. If nothing applied, delay
			// stays -1 and no timer is set.
			scheduleAdvance(Math.round(delay / (double) Config.SPEED));
		}
	}

	private void scheduleAdvance(long millis) {
		stopAdvanceTimer();
		// The scene index is captured so that a timer firing after the show has moved to another
		// scene doesn't advance from the wrong one.
		final int index = currentIndex;
		advanceDue = System.currentTimeMillis() + millis;
		// A Swing Timer takes an int delay, so very long delays are clamped to Integer.MAX_VALUE
		// ms; the action runs on the Swing event thread.
		advanceTimer = new Timer((int) Math.min(Integer.MAX_VALUE, millis), e -> {
			advanceTimer = null;
			if (running && currentIndex == index) {
				gotoNextScene();
			}
		});
		advanceTimer.setRepeats(false);
		advanceTimer.start();
		DebugLog.log(DebugCategory.SHOW, "Advance in " + millis + " ms");
	}

	private void stopAdvanceTimer() {
		if (advanceTimer != null) {
			advanceTimer.stop();
			advanceTimer = null;
		}
		// While paused, the saved remainder is kept for resume; otherwise stopping the timer
		// discards it.
		if (!paused) {
			advanceRemaining = -1;
		}
	}

	/**
	 * 팝업 트리거에서 탐색 메뉴를 연다.
	 */
	private class PopupTrigger extends MouseAdapter {

		@Override
		public void mousePressed(MouseEvent e) {
			showMenu(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			showMenu(e);
		}

		private void showMenu(MouseEvent e) {
			// Checked on both press and release, because platforms differ on which of the two
			// reports the popup trigger; no menu opens once the show has ended.
			if (e.isPopupTrigger() && !ended) {
				menu.show(screen, e.getX(), e.getY());
			}
		}
	}

	/**
	 * 소리를 javax.sound로 재생한다 (WAV 등 AudioSystem이 읽는 형식). 한 번에 한 소리만 울린다.
	 * 오디오 장치가 없으면 기록만 남긴다.
	 */
	public static class MediaAgent {

		/** 재생 중인 클립. */
		private Clip clip;

		/**
		 * 소리를 재생한다. 앞의 소리는 멈춘다.
		 *
		 * @param sound 소리
		 */
		public synchronized void play(Sound sound) {
			// Stopping first means at most one clip ever plays, and play(null) simply silences the
			// current sound.
			stop();
			if (sound == null) {
				return;
			}
			try {
				// The BufferedInputStream gives AudioSystem the mark/reset support it needs to
				// probe the stream's format.
				AudioInputStream in = AudioSystem.getAudioInputStream(new BufferedInputStream(sound.openStream()));
				final Clip c = AudioSystem.getClip();
				// The clip closes itself when it stops, whether it reached its end or was stopped
				// through stop(), which frees the audio line.
				c.addLineListener(e -> {
					if (e.getType() == LineEvent.Type.STOP) {
						c.close();
					}
				});
				c.open(in);
				c.start();
				clip = c;
			} catch (Exception e) {
				// No mixer or line (a machine without an audio device), or a format javax.sound
				// does not read.
				DebugLog.log(DebugCategory.SHOW, "Cannot play sound " + sound + ": " + e, e);
			}
		}

		/**
		 * 재생 중인 소리를 멈춘다.
		 */
		public synchronized void stop() {
			if (clip != null) {
				clip.stop();
				clip.close();
				clip = null;
			}
		}
	}
}
