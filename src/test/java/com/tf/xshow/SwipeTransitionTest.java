/*
 * Checks which transition the screen receives with each scene: the slide's own transition on an
 * ordinary advance, and a push transition when a mouse swipe changes the scene.
 */
package com.tf.xshow;

import static com.tf.xshow.XShowNavigationTest.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import org.junit.Test;

import com.tf.chameleon.Transition;
import com.tf.xshow.swing.ShowActionMap;

public class SwipeTransitionTest {

	private static XShow show() throws Exception {
		Decks d = new Decks();
		d.slide(null);
		d.slide(null);
		d.slide(null);
		// Only slide 2, which is scene 1, gets a slow downward wipe.
		return open(d.xml(2, Decks.transition("spd=\"slow\"", "<p:wipe dir=\"d\"/>")));
	}

	/** The transition the screen was handed with the scene it shows. */
	private static String shown(XShow show) {
		Transition t = show.getScreen().getStateInfo().getTransition();
		assertNotNull(show.getScreen().getStateInfo().getSnapshots());
		// Renders "scene type direction duration", or "scene null" when there is no transition.
		return show.getScreen().getStateInfo().getSceneIndex() + " "
				+ (t == null ? null : t.getType() + " " + t.getDirection() + " " + t.getDuration());
	}

	@Test
	public void slideTransitionGoesToTheScreen() throws Exception {
		XShow show = show();
		show.start();
		assertEquals("0 null", shown(show));
		show.gotoNextScene();
		// The slow speed arrives as 1000 ms.
		assertEquals("1 wipe d 1000", shown(show));
		show.gotoNextScene();
		assertEquals("2 null", shown(show));
	}

	@Test
	public void swipeEachWayChangesSceneWithPush() throws Exception {
		XShow show = show();
		show.getScreen().setActionMap(ShowActionMap.create(show, true));
		show.start();
		settle(show);
		// A leftward drag moves forward with a 500 ms push to the left, which replaces the slide's
		// own wipe.
		swipe(show, 300, 200, 100);
		assertEquals("1 push l 500", shown(show));
		swipe(show, 200, 260, 100);
		assertEquals("0 push r 500", shown(show));
		// A 20-pixel drag and a mostly vertical drag both leave the scene unchanged.
		swipe(show, 200, 180, 100);
		swipe(show, 200, 200, 300);
		assertEquals(0, show.getCurrentSceneIndex());
		// With this action map, a double click ends the show.
		mouse(show, MouseEvent.MOUSE_CLICKED, 200, 100, 2);
		assertFalse(show.isRunning());
	}

	private static void swipe(XShow show, int fromX, int toX, int toY) {
		mouse(show, MouseEvent.MOUSE_PRESSED, fromX, 100, 1);
		mouse(show, MouseEvent.MOUSE_DRAGGED, toX, toY, 0);
		mouse(show, MouseEvent.MOUSE_RELEASED, toX, toY, 0);
	}
}
