/*
 * Builds decks with hand-written timing XML and checks how the show parses and plays them. It
 * covers click steps, mouse-over and mouse-out triggers, advance conditions, timed advance with
 * pause, and the start conditions, ids and easing of parsed time nodes. The helpers box, timing,
 * bhvr and triggered produce the shapes and XML. d.xml attaches the XML to a slide by its 1-based
 * number, so box(d, 0, ..) goes with xml(1, ..). Playback is driven through the show's action map
 * or mouse events dispatched to the screen.
 */
package com.tf.xshow.time;

import static org.junit.Assert.*;

import com.tf.chameleon.time.*;
import com.tf.chameleon.util.Measure;
import com.tf.drawing.DrawingShape;
import com.tf.xshow.*;
import com.tf.xshow.app.OpenDocumentTask;
import com.tf.xshow.space.SlideNode;
import com.tf.xshow.swing.SceneView;
import com.tf.xshow.swing.ShowAction;
import com.tf.xshow.time.anim.AnimationEffect;
import com.tf.xshow.time.anim.value.HeightAnimatedValue;
import com.tf.xshow.time.anim.value.WidthAnimatedValue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class TimelineTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ShowScenario open(Decks d) throws Exception {
		OpenDocumentTask task = new OpenDocumentTask(d.write(tmp.newFile("d.pptx")).getPath());
		task.execute();
		task.get();
		return new ShowScenario(task.getDocument());
	}

	/**
	 * Adds a slide only when the index equals the current count, then places a red 100 by 50 box
	 * at (x, 100) and returns its shape id.
	 */
	private static long box(Decks d, int slide, double x) {
		if (slide >= d.getShow().getSlides().size()) {
			d.slide(null);
		}
		return Decks.box(d.getShow().getSlides().get(slide), Color.RED, x, 100, 100, 50).getShapeId();
	}

	/** A main sequence of steps, each starting on cond and holding one behaviour. */
	private static String timing(String cond, String... behaviours) {
		// The main sequence has cTn id 2, so its parsed id is expected to be slideId + ":2". The
		// step pars carry no id.
		String s = "<p:timing><p:tnLst><p:par><p:cTn id=\"1\" nodeType=\"tmRoot\"><p:childTnLst><p:seq nextAc=\"seek\">"
				+ "<p:cTn id=\"2\" nodeType=\"mainSeq\"><p:childTnLst>";
		for (String b : behaviours) {
			s += "<p:par><p:cTn><p:stCondLst>" + cond + "</p:stCondLst><p:childTnLst>" + b + "</p:childTnLst></p:cTn></p:par>";
		}
		return s + "</p:childTnLst></p:cTn></p:seq></p:childTnLst></p:cTn></p:par></p:tnLst></p:timing>";
	}

	/**
	 * The tag may carry attributes, such as "animEffect transition=\"in\"", so the closing tag
	 * uses only its first word. Every behaviour lasts 500 ms, and cTn adds attributes to its
	 * timing node.
	 */
	private static String bhvr(String tag, long spid, String cTn, String body) {
		return "<p:" + tag + "><p:cBhvr><p:cTn dur=\"500\" " + cTn + "/><p:tgtEl><p:spTgt spid=\"" + spid
				+ "\"/></p:tgtEl></p:cBhvr>" + body + "</p:" + tag.split(" ")[0] + ">";
	}

	/** An interactive sequence that the event on the trigger shape starts: one step showing the target. */
	private static String triggered(String evt, long trigger, long target) {
		return "<p:seq concurrent=\"1\" nextAc=\"seek\"><p:cTn nodeType=\"interactiveSeq\"><p:stCondLst><p:cond evt=\"" + evt
				+ "\" delay=\"0\"><p:tgtEl><p:spTgt spid=\"" + trigger + "\"/></p:tgtEl></p:cond></p:stCondLst><p:childTnLst>"
				+ "<p:par><p:cTn><p:stCondLst><p:cond delay=\"0\"/></p:stCondLst><p:childTnLst><p:par><p:cTn presetClass=\"entr\">"
				+ "<p:stCondLst><p:cond delay=\"0\"/></p:stCondLst><p:childTnLst><p:set><p:cBhvr><p:cTn dur=\"1\"/><p:tgtEl>"
				+ "<p:spTgt spid=\"" + target + "\"/></p:tgtEl><p:attrNameLst><p:attrName>style.visibility</p:attrName>"
				+ "</p:attrNameLst></p:cBhvr><p:to><p:strVal val=\"visible\"/></p:to></p:set></p:childTnLst></p:cTn></p:par>"
				+ "</p:childTnLst></p:cTn></p:par></p:childTnLst></p:cTn></p:seq>";
	}

	private static void mouse(SceneView screen, int id, int x) {
		// y 125 is the vertical middle of every box that box() makes (100 + 50 / 2).
		screen.dispatchEvent(new MouseEvent(screen, id, System.currentTimeMillis(), 0, x, 125, 1, false, MouseEvent.BUTTON1));
	}

	private static void act(XShow show, ShowAction a) {
		// Looks up the Swing action bound to the ShowAction and fires it with the screen as
		// source.
		show.getActionMap().get(a).actionPerformed(new ActionEvent(show.getScreen(), ActionEvent.ACTION_PERFORMED, "x"));
	}

	private static DrawingShape shape(SlideNode s, long id) {
		return (DrawingShape) s.findShapeById(id);
	}

	/**
	 * Polls every 10 ms for up to 5 s, then asserts once more, so a timeout fails with the
	 * condition still false.
	 */
	private static void await(BooleanSupplier c) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; !c.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		assertTrue(c.getAsBoolean());
	}

	@Test
	public void parsedTimelineRevealsClickStepsThenAdvances() throws Exception {
		Decks d = new Decks();
		long a = box(d, 0, 100), b = box(d, 0, 300);
		d.xml(1, Decks.clickEntrances(a, b));
		d.slide(null);
		d.xml(2, Decks.transition("advClick=\"0\"", null));
		d.slide(null);
		ShowScenario sc = open(d);
		SlideNode s = (SlideNode) sc.getScene(0);
		SequenceTimeNode main = (SequenceTimeNode) TimelineUtil.findMainSequence(s.getTimeline());
		assertEquals(s.getSlideId() + ":2", main.getId());
		AnimationEffect e = (AnimationEffect) TimeNodes.selectByType(main, AnimationEffect.class).get(1);
		assertSame(shape(s, b), s.getPropertyHolder().lookup(e.getTarget()));
		XShow show = new XShow(sc);
		show.start();
		// Click entrances hide both shapes when the slide starts. NEXT reveals the first, CLICK
		// reveals the second, and a further CLICK advances.
		assertTrue(shape(s, a).isHidden() && shape(s, b).isHidden());
		act(show, ShowAction.NEXT);
		assertFalse(shape(s, a).isHidden());
		assertTrue(shape(s, b).isHidden());
		act(show, ShowAction.CLICK);
		assertFalse(shape(s, b).isHidden());
		assertEquals(0, show.getCurrentSceneIndex());
		act(show, ShowAction.CLICK);
		assertEquals(1, show.getCurrentSceneIndex());
		// Leaving slide 0 must reset its animations, so its first shape is hidden again.
		assertTrue("left slide is reset", shape(s, a).isHidden());
		act(show, ShowAction.CLICK);
		assertEquals("advClick=0", 1, show.getCurrentSceneIndex());
		// advClick=0 blocks a click, but NEXT still advances.
		act(show, ShowAction.NEXT);
		assertEquals(2, show.getCurrentSceneIndex());
		show.end();
	}

	@Test
	public void mouseOverAndOutTriggersRunTheirSequencesAndAClickOnThemGoesToTheSlide() throws Exception {
		Decks d = new Decks();
		long t = box(d, 0, 100), over = box(d, 0, 300), out = box(d, 0, 500);
		d.xml(1, "<p:timing><p:tnLst><p:par><p:cTn id=\"1\" nodeType=\"tmRoot\"><p:childTnLst>" + triggered("onMouseOver", t, over)
				+ triggered("onMouseOut", t, out) + "</p:childTnLst></p:cTn></p:par></p:tnLst></p:timing>");
		d.slide(null);
		XShow show = new XShow(open(d));
		SlideNode s = (SlideNode) show.getScenario().getScene(0);
		SceneView screen = show.getScreen();
		screen.setSize(720, 540);
		show.start();
		screen.fitToWindow();
		// Each change of element posts MOUSE_OUT for the old one; the new one gets MOUSE_OVER on the next move.
		for (int x : new int[] { 650, 150, 151 }) {
			mouse(screen, MouseEvent.MOUSE_MOVED, x);
		}
		assertFalse(shape(s, over).isHidden());
		assertTrue(shape(s, out).isHidden());
		assertEquals("no click trigger, no hand", Cursor.DEFAULT_CURSOR, screen.getCursor().getType());
		// Leaving the trigger fires onMouseOut, which reveals the out target.
		mouse(screen, MouseEvent.MOUSE_MOVED, 650);
		assertFalse(shape(s, out).isHidden());
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
			mouse(screen, id, 150);
		}
		// The trigger has no click condition, so clicking it acts as a plain click and advances
		// the slide.
		assertEquals(1, show.getCurrentSceneIndex());
		show.end();
	}

	@Test
	public void advanceConditions() throws Exception {
		Decks d = new Decks();
		d.slide(null);
		d.slide(null);
		// Two slides exist, and box() adds slides 2 and 3, giving four slides whose transitions
		// follow.
		long a = box(d, 2, 100), b = box(d, 3, 100);
		d.xml(1, Decks.transition("advClick=\"0\"", null)).xml(2, Decks.transition("advTm=\"3000\"", null));
		d.xml(3, Decks.transition("advTm=\"1000\"", null)).xml(3, Decks.clickEntrances(a));
		d.xml(4, Decks.transition("advClick=\"0\" advTm=\"400\"", null))
				.xml(4, timing("<p:cond delay=\"0\"/>", bhvr("animRot", b, "", "")));
		ShowScenario sc = open(d);
		// advClick=0 with no advTm leaves no way to advance.
		assertTrue(((SlideNode) sc.getScene(0)).getAdvanceConditions().isEmpty());
		List<?> c = ((SlideNode) sc.getScene(1)).getAdvanceConditions();
		assertTrue(((TimeCondition) c.get(0)).matches(InputTimingType.CLICK));
		assertEquals(TimeCondition.class, c.get(1).getClass());
		assertEquals(3000, ((TimeCondition) c.get(1)).getDelay().getMillis());
		SlideNode s = (SlideNode) sc.getScene(2);
		// On a slide with click animations, the second condition waits for the main sequence to
		// end.
		NodeCondition end = (NodeCondition) s.getAdvanceConditions().get(1);
		assertTrue(end.isEnd());
		assertEquals(TimelineUtil.findMainSequence(s.getTimeline()).getId(), end.getNodeId());
		c = ((SlideNode) sc.getScene(3)).getAdvanceConditions();
		assertEquals(1, c.size());
		// 500 is the rotation's 500 ms duration, which is longer than the advTm of 400.
		assertEquals("later of advTm and the animations", 500, ((TimeCondition) c.get(0)).getDelay().getMillis());
	}

	@Test
	public void timedSlideAdvancesByItselfAndPauseStopsIt() throws Exception {
		Decks d = new Decks();
		d.slide(null);
		d.slide(null);
		// Slide 0 advances only after 200 ms; slide 1 advances after 200 ms or on a click.
		d.xml(1, Decks.transition("advClick=\"0\" advTm=\"200\"", null)).xml(2, Decks.transition("advTm=\"200\"", null));
		XShow show = new XShow(open(d));
		// Start and pause run in one event-thread call, so no timer tick can fall between them.
		SwingUtilities.invokeAndWait(() -> {
			show.start();
			show.pause();
		});
		// 400 ms is twice the advance time; a paused show must stay on slide 0.
		Thread.sleep(400);
		assertEquals(0, show.getCurrentSceneIndex());
		SwingUtilities.invokeAndWait(show::resume);
		// After resume, both timed slides pass, ending on slide 2.
		await(() -> show.getCurrentSceneIndex() == 2);
		show.end();
	}

	@Test
	public void startConditionsEasingAndEndValuesOfParsedNodes() throws Exception {
		Decks d = new Decks();
		long a = box(d, 0, 100), b = box(d, 0, 400);
		// Seven start conditions, given in order: a 500 ms offset, an empty cond, onBegin and
		// begin of time node 2, onClick on shape a, onClick with no target, and an rtn. Five are
		// expected back in that order. By elimination, the onClick with no target and the rtn
		// condition are the two not kept.
		d.xml(1, timing("<p:cond delay=\"500\"/><p:cond/><p:cond evt=\"onBegin\" delay=\"100\"><p:tn val=\"2\"/></p:cond>"
				+ "<p:cond evt=\"begin\" delay=\"0\"><p:tn val=\"2\"/></p:cond><p:cond evt=\"onClick\" delay=\"0\"><p:tgtEl>"
				+ "<p:spTgt spid=\"" + a + "\"/></p:tgtEl></p:cond><p:cond evt=\"onClick\" delay=\"0\"/><p:cond><p:rtn val=\"first\"/>"
				+ "</p:cond>", bhvr("animEffect transition=\"in\"", a, "id=\"4\" autoRev=\"1\"", "")
				+ bhvr("animScale", a, "accel=\"50000\" decel=\"50000\"", "<p:by x=\"200000\" y=\"200000\"/>")
				+ bhvr("animMotion path=\"M 0 0 L 0.25 0.1 E\"", b, "id=\"6\" accel=\"80000\" decel=\"20000\"", "")
				+ bhvr("animRot", b, "accel=\"50000\"", "")));
		SlideNode s = (SlideNode) open(d).getScene(0);
		ContainerTimeNode main = (ContainerTimeNode) TimelineUtil.findMainSequence(s.getTimeline());
		ContainerTimeNode step = (ContainerTimeNode) main.getChildren().get(0);
		List<?> c = step.getStartConditions();
		assertEquals(5, c.size());
		assertEquals(500, ((OffsetCondition) c.get(0)).getDelay().getMillis());
		assertSame(OffsetCondition.IMMEDIATE, c.get(1));
		assertEquals(main.getId(), ((NodeCondition) c.get(2)).getNodeId());
		EventCondition sync = (EventCondition) c.get(3), click = (EventCondition) c.get(4);
		assertEquals(main.getId(), sync.getTarget());
		assertEquals(Long.valueOf(a), click.getTarget());
		assertTrue(click.matches(InputTimingType.CLICK));
		// The step has no cTn id, so its expected id is built from Long.MAX_VALUE. Its second
		// behaviour, which also has no id, expects MAX_VALUE - 1.
		assertEquals(s.getSlideId() + ":" + Long.MAX_VALUE, step.getId());

		List<?> fx = step.getChildren();
		ShowTimeNodeAdapter rev = (ShowTimeNodeAdapter) fx.get(0), even = (ShowTimeNodeAdapter) fx.get(1),
				late = (ShowTimeNodeAdapter) fx.get(2);
		// The 500 ms behaviour with autoRev counts as 1000 ms, and its easing maps 0.25 to 0.5.
		assertEquals(1000, rev.getDuration().getMillis());
		assertEquals(0.5, rev.getEasing().apply(0.25), 1e-9);
		assertEquals(s.getSlideId() + ":" + (Long.MAX_VALUE - 1), even.getId());
		// Equal accel and decel of 50% keep the midpoint at 0.5, run slower than linear at 0.2 and
		// faster at 0.8.
		assertEquals(0.5, even.getEasing().apply(0.5), 1e-6);
		assertTrue(even.getEasing().apply(0.2) < 0.2 && even.getEasing().apply(0.8) > 0.8);
		// With accel 80% and decel 20%, progress at the halfway point is expected to be about
		// 0.19.
		assertEquals(0.19, late.getEasing().apply(0.5), 0.02);
		assertEquals(Measure.percent(80), late.getAccelerationPercent());
		assertTrue("acceleration alone eases", ((ShowTimeNodeAdapter) fx.get(3)).getEasing().apply(0.5) < 0.45);
		// Without a reference size (no show document) the ratio setters leave the shape alone.
		DrawingShape loose = new DrawingShape();
		new HeightAnimatedValue(true).setValue(loose, 0.5);
		new WidthAnimatedValue(true).setValue(loose, 0.5);
		// The end values already apply at open. Box a, scaled by 200% about its centre (150, 125),
		// becomes 50, 75, 200 by 100. Box b moves by 0.25 by 0.1 of the 720 by 540 slide, which is
		// 180 by 54, and lands at (580, 154).
		assertEquals(new Rectangle2D.Double(50, 75, 200, 100), shape(s, a).getBounds2D());
		assertEquals(new Rectangle2D.Double(580, 154, 100, 50), shape(s, b).getBounds2D());
	}
}
