/*
 * Runs ZoomAction through a script of commands on a started one-slide show sized 800 by 600, then
 * through ctrl-drag zooming. Each script token is "command:expectedZoom". After every step the
 * test checks the zoom. For fit-to-window steps it also checks that the content is centred
 * horizontally. For every other step it checks that the model point under the view centre has not
 * moved.
 */
package com.tf.xshow;

import static com.tf.xshow.XShowNavigationTest.*;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import org.junit.Test;

import com.tf.xshow.swing.SceneView;
import com.tf.xshow.swing.ZoomAction;

public class ZoomActionTest {

	@Test
	public void presetsFitAndDragStayWithinBounds() throws Exception {
		Decks d = new Decks();
		d.slide(null);
		XShow show = open(d);
		show.start();
		SceneView screen = show.getScreen();
		screen.setSize(800, 600);
		flush();
		ZoomAction zoom = new ZoomAction(show);
		Dimension size = screen.getSpacegraph().getSize();
		// Fit is the smaller of the two ratios, so the whole spacegraph fits inside 800 by 600.
		double fit = Math.min(800.0 / size.width, 600.0 / size.height);
		// The script expects the zoom to be clamped to 0.25..8. For example, "20" gives 8, "0.1"
		// gives 0.25, and "+" at 8 or "-" at 0.25 stays put.
		String steps = "1:1 +:2 1.5:1.5 +:2 1.5:1.5 -:1 -:0.75 8:8 +:8 0.25:0.25 -:0.25 20:8 0.1:0.25 /:1 =:2 _:1 "
				+ "*:" + fit + " 2:2 0:" + fit;
		for (String step : steps.split(" ")) {
			String[] s = step.split(":");
			// This is the model point under the view centre before the command; for non-fit steps
			// it must map back to the same point afterwards.
			Point2D center = screen.getViewTransform().inverseTransform(new Point(400, 300), null);
			zoom.actionPerformed(new ActionEvent(screen, ActionEvent.ACTION_PERFORMED, s[0]));
			assertEquals(step, Double.parseDouble(s[1]), screen.getZoom(), 1e-9);
			if (s[1].equals(String.valueOf(fit))) {
				assertEquals(step, (800 - size.width * fit) / 2, screen.getOffset().getX(), 1e-6);
			} else {
				assertEquals(step, 0, center.distance(screen.getViewTransform().inverseTransform(new Point(400, 300), null)), 1e-6);
			}
		}
		zoom.actionPerformed(new ActionEvent(screen, ActionEvent.ACTION_PERFORMED, "1"));
		mouse(show, MouseEvent.MOUSE_PRESSED, 400, 300, 1);
		// Each pair is the drag's y, after a press at y 300, and the zoom expected from that drag;
		// the far drags to -1000 and 1000 reach the limits of 8 and 0.25.
		double[][] drags = { { 250, 2 }, { 325, 0.5 }, { -1000, 8 }, { 1000, 0.25 } };
		for (double[] drag : drags) {
			MouseEvent e = new MouseEvent(screen, MouseEvent.MOUSE_DRAGGED, 0,
					InputEvent.BUTTON1_DOWN_MASK | InputEvent.CTRL_DOWN_MASK, 400, (int) drag[0], 0, false, MouseEvent.NOBUTTON);
			// The MouseEvent itself is the action source, so this path has no string command.
			zoom.actionPerformed(new ActionEvent(e, ActionEvent.ACTION_PERFORMED, null));
			assertEquals(drag[1], screen.getZoom(), 1e-9);
		}
	}
}
