/*
 * Drives XShow through keys, mouse events, direct calls and menus against a four-slide deck with
 * two hidden slides, checking scene indexes, history, the navigation menu and action bindings. The
 * static helpers are shared with other tests. open() loads a deck as the window would. key() and
 * mouse() go through the screen's input bindings and then call settle(), which waits for the next
 * scene's preload, so assertions see a finished move.
 */
package com.tf.xshow;

import static com.tf.xshow.swing.ShowAction.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.*;
import java.io.File;
import java.util.*;

import javax.swing.*;

import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.junit.Test;

import com.tf.chameleon.StateInfo;
import com.tf.common.swing.MouseStroke;
import com.tf.xshow.app.OpenDocumentTask;
import com.tf.xshow.swing.*;

public class XShowNavigationTest {

	/**
	 * Longer than 30 characters, so the menu label gets cut.
	 */
	static final String LONG = "A title much longer than thirty characters";

	/** Scenes: 0 "Intro", 1 hidden "Secret", 2 untitled, 3 hidden long title, 4 the end scene. */
	static Decks deck() {
		Decks d = new Decks();
		titled(d, "Intro");
		titled(d, "Secret").setHidden(true);
		d.slide(null);
		titled(d, LONG).setHidden(true);
		return d;
	}

	static XSLFSlide titled(Decks d, String title) {
		// Uses the first master's title-only layout, where placeholder 0 takes the title.
		XSLFSlide s = d.getShow().createSlide(d.getShow().getSlideMasters().get(0).getLayout(SlideLayout.TITLE_ONLY));
		s.getPlaceholder(0).setText(title);
		return s;
	}

	/** As ShowWindow joins them: OpenDocumentTask, ShowScenario, XShow. */
	static XShow open(Decks d) throws Exception {
		// The temp file is removed when the JVM exits.
		File f = File.createTempFile("deck", ".pptx");
		f.deleteOnExit();
		OpenDocumentTask task = new OpenDocumentTask(d.write(f).getPath());
		task.execute();
		// get() waits for the task to finish before its document is read.
		task.get();
		return new XShow(new ShowScenario(task.getDocument()));
	}

	/** Waits for the preloading of the next scene. */
	static void settle(XShow show) {
		StateInfo info = show.getScreen().getStateInfo();
		// There is no state info before the show starts, so there is nothing to wait for.
		if (info != null) {
			((SpaceManager) info.getSnapshots()).getSnapshot(show.findVisibleSceneIndex(info.getSceneIndex() + 1, true));
		}
	}

	static void key(XShow show, int code) {
		SceneView s = show.getScreen();
		// Finds the action through the key's binding, as a real key press would.
		Action a = s.getActionMap().get(s.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(code, 0)));
		// Disabled actions are skipped instead of run.
		if (a.isEnabled()) {
			a.actionPerformed(new ActionEvent(s, ActionEvent.ACTION_PERFORMED, null));
		}
		settle(show);
	}

	static void mouse(XShow show, int id, int x, int y, int clicks) {
		SceneView s = show.getScreen();
		// Button 1 is held only for press and drag, as in a real drag.
		int mods = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
		s.dispatchEvent(new MouseEvent(s, id, 0, mods, x, y, clicks, false, MouseEvent.BUTTON1));
		settle(show);
	}

	static void flush() throws Exception {
		// Runs an empty task on the event thread so that updates already queued finish first.
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static void go(XShow show, Runnable move, int expected) {
		move.run();
		settle(show);
		assertEquals(expected, show.getCurrentSceneIndex());
	}

	@Test
	public void navigatesSkippingHiddenSlidesWithHistoryToTheEnd() throws Exception {
		XShow show = open(deck());
		go(show, show::start, 0);
		// Scene 1 is hidden, so the next move lands on scene 2.
		key(show, KeyEvent.VK_RIGHT);
		assertEquals(2, show.getCurrentSceneIndex());
		key(show, KeyEvent.VK_PAGE_UP);
		go(show, () -> key(show, KeyEvent.VK_LEFT), 0);
		// A hidden scene can still be reached directly.
		go(show, () -> show.gotoScene(1), 1);
		assertEquals(4, show.getHistorySize());
		go(show, show::gotoLastVisitedScene, 0);
		// Going to the last-visited scene steps back through history: first to 0, then to 2.
		go(show, show::gotoLastVisitedScene, 2);
		show.gotoLastVisitedScene();
		go(show, show::gotoLastVisitedScene, 0);
		// After walking back, one history entry remains.
		assertEquals(1, show.getHistorySize());
		// Scene 3 is hidden, so the last scene reached is 2.
		go(show, show::gotoLastScene, 2);
		go(show, show::gotoFirstScene, 0);
		mouse(show, MouseEvent.MOUSE_PRESSED, 5, 5, 1);
		mouse(show, MouseEvent.MOUSE_RELEASED, 5, 5, 1);
		// A click advances past hidden scene 1 to scene 2.
		go(show, () -> mouse(show, MouseEvent.MOUSE_CLICKED, 5, 5, 1), 2);
		key(show, KeyEvent.VK_ENTER);
		// From the last visible scene, the next move goes to the end scene, index 4.
		assertEquals(4, show.getScreen().getStateInfo().getSceneIndex());
		assertNotNull(show.getScreen().getSpacegraph());
		key(show, KeyEvent.VK_SPACE);
		// Space on the end scene stops the show.
		assertFalse(show.isRunning());
		// Once the show has stopped, moving to the first scene leaves the index at 4.
		go(show, show::gotoFirstScene, 4);
	}

	/**
	 * The timeout fails the test if quick hops on and off a hidden scene leave the show stuck.
	 */
	@Test(timeout = 10000)
	public void leavingAHiddenSlideRightAwayDoesNotHang() throws Exception {
		XShow show = open(deck());
		go(show, show::start, 0);
		for (int i = 0; i < 20; i++) {
			show.gotoScene(1);
			show.gotoScene(0);
		}
		show.gotoNextScene();
		assertEquals(2, show.getCurrentSceneIndex());
	}

	@Test
	public void navigationMenuLabelsTicksAndFollowsTheShow() throws Exception {
		XShow show = open(deck());
		go(show, show::start, 0);
		JMenu scenes = (JMenu) Arrays.stream(new NavigationMenu((ShowActionMap) show.getActionMap()).getComponents())
				.filter(c -> c instanceof JMenu).findFirst().get();
		flush();
		List<String> labels = new ArrayList<>();
		for (Component c : scenes.getMenuComponents()) {
			labels.add(((JMenuItem) c).getText() + (((JMenuItem) c).isSelected() ? "*" : ""));
		}
		// Hidden scenes appear in parentheses, an untitled one gets "Slide N", titles are cut at
		// 30 characters, and the current scene has an asterisk.
		assertEquals(Arrays.asList("1 Intro*", "(2) Secret", "3 Slide 3", "(4) " + LONG.substring(0, 30)), labels);
		Action lastViewed = show.getActionMap().get(LAST_VIEWED);
		// Disabled until another scene has been visited.
		assertFalse(lastViewed.isEnabled());
		go(show, () -> ((JMenuItem) scenes.getMenuComponent(1)).doClick(0), 1);
		flush();
		assertTrue(((JMenuItem) scenes.getMenuComponent(1)).isSelected());
		assertFalse(((JMenuItem) scenes.getMenuComponent(0)).isSelected());
		assertTrue(lastViewed.isEnabled());

		Action playPause = show.getActionMap().get(PLAY_PAUSE);
		assertEquals("Pause", playPause.getValue(Action.NAME));
		playPause.actionPerformed(null);
		assertEquals("Resume", playPause.getValue(Action.NAME));
		// While paused, the right key leaves the scene at 1.
		go(show, () -> key(show, KeyEvent.VK_RIGHT), 1);
		playPause.actionPerformed(null);
		assertEquals("Pause", playPause.getValue(Action.NAME));
		go(show, () -> key(show, KeyEvent.VK_RIGHT), 2);
		key(show, KeyEvent.VK_ESCAPE);
		assertFalse(show.isRunning());
	}

	@Test
	public void mapsBindWhatShowActionDeclares() throws Exception {
		XShow show = open(deck());
		InputMap keys = show.getScreen().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		MouseInputDispatcher mouse = MouseInputDispatcher.createDefaultMapping();
		for (ShowAction a : ShowAction.values()) {
			// Null stroke arrays are read as none.
			for (KeyStroke k : a.getKeyStrokes() == null ? new KeyStroke[0] : a.getKeyStrokes()) {
				assertEquals(a + " " + k, a, keys.get(k));
			}
			for (MouseStroke m : a.getMouseStrokes() == null ? new MouseStroke[0] : a.getMouseStrokes()) {
				assertEquals(a + " " + m, a, mouse.lookup(m));
			}
			assertNotNull(a.getActionClass().getConstructor(XShow.class).newInstance(show));
			assertNotNull(LocalizedStrings.getString(a.getNameKey()));
		}
		EnumSet<ShowAction> expected = EnumSet.of(PLAY_PAUSE, END, GOTO_SLIDE, NEXT, PREVIOUS, LAST_VIEWED, MOUSE_OVEROUT, CLICK);
		for (ActionMap map : new ActionMap[] { show.getActionMap(), ShowActionMap.create(show, true) }) {
			// The default map holds exactly these eight actions; before the second pass, the set
			// gains the two extra actions that ShowActionMap.create(show, true) binds.
			assertEquals(expected, new HashSet<>(Arrays.asList(map.keys())));
			for (ShowAction a : expected) {
				assertTrue(a.getActionClass().isInstance(map.get(a)));
				// The name must be a resolved string, not the raw key.
				assertNotEquals(a.getNameKey(), map.get(a).getValue(Action.NAME));
			}
			expected.addAll(Arrays.asList(NAVIGATE_SLIDE, END_BY_DOUBLE_CLICK));
		}
	}
}
