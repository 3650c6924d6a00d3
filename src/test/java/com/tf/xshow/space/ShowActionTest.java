/*
 * Checks ShowAction in three ways. It tests how ShowAction.create picks an action class from a
 * link's action and target URIs. It tests each hlinkshowjump target and slide jumps on a running
 * show. It tests hyperlinked shapes driven by real mouse events. Decks builds each pptx,
 * OpenDocumentTask reads it back, and XShow plays it. The restricted and embedded system
 * properties, and a capturing handler on the com.tf.chameleon logger, are set only inside
 * try/finally, so later tests see neither.
 */
package com.tf.xshow.space;

import static org.junit.Assert.*;

import com.tf.chameleon.space.SpaceEvent;
import com.tf.showviewer.VisitedLinks;
import com.tf.showviewer.doc.Slide;
import com.tf.xshow.*;
import com.tf.xshow.app.OpenDocumentTask;
import com.tf.xshow.swing.SceneView;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;
import java.util.*;
import java.util.logging.*;

import org.apache.poi.xslf.usermodel.XSLFHyperlink;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ShowActionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Null strings become null URIs; the last two create arguments are always null here.
	 */
	private static ShowAction create(String uri, String xuri) {
		return ShowAction.create(uri != null ? URI.create(uri) : null, xuri != null ? URI.create(xuri) : null, null, null);
	}

	/**
	 * Writes the deck to a temporary file, opens it and wraps the document in a show that is not
	 * yet started.
	 */
	private XShow show(Decks d) throws Exception {
		OpenDocumentTask task = new OpenDocumentTask(d.write(tmp.newFile("d.pptx")).getPath());
		task.execute();
		task.get();
		return new XShow(new ShowScenario(task.getDocument()));
	}

	@Test
	public void createPicksTheActionOfEachKind() {
		// Macro and unknown ppaction verbs are expected to give OpenErrorAction. A bare target URI
		// with no action is described by the URI itself.
		assertTrue(create("ppaction://hlinkshowjump?jump=nextslide", null) instanceof JumpAction);
		assertTrue(create("ppaction://hlinksldjump", "presentation://slide?id=257") instanceof SlideAction);
		assertEquals("Custom Show : 3", create("ppaction://customshow?id=3&return=true", null).getDescription());
		assertTrue(create("ppaction://macro?name=Go", null) instanceof OpenErrorAction);
		assertEquals("http://x/a", create(null, "http://x/a").getDescription());
		assertTrue(create("ppaction://ole?verb=0", "file:///x.bin") instanceof OleAction);
		assertTrue(create("ppaction://noaction", null) instanceof NullAction);
		assertTrue(create("ppaction://bogus", "http://x/") instanceof OpenErrorAction);
	}

	@Test(timeout = 10000)
	public void jumpsOfEachTargetAndSlideLinks() throws Exception {
		Decks d = new Decks();
		for (int i = 0; i < 4; i++) {
			d.slide(null);
		}
		d.getShow().getSlides().get(2).setHidden(true);
		XShow show = show(d);
		show.start();
		SpaceEvent on = new SpaceEvent(show, null, null, null);
		long lastId = ((Slide) show.getScenario().getScene(3)).getSlideId();
		String[] jumps = { "nextslide", "lastslide", "previousslide", "firstslide", "lastslideviewed" };
		// Slide 2 is hidden. From slide 0, nextslide goes to 1 and lastslide to 3. previousslide
		// from 3 skips 2 and lands on 1, and firstslide goes to 0. lastslideviewed then returns to
		// 1, the slide shown before 0.
		int[] expected = { 1, 3, 1, 0, 1 };
		for (int i = 0; i < jumps.length; i++) {
			create("ppaction://hlinkshowjump?jump=" + jumps[i], null).execute(on);
			assertEquals(jumps[i], expected[i], show.getCurrentSceneIndex());
		}
		create("ppaction://hlinksldjump", "presentation://slide?id=" + lastId).execute(on);
		assertEquals(3, show.getCurrentSceneIndex());
		// A name-based slide target has no expected effect; the index checked below is still 3.
		create("ppaction://hlinksldjump", "presentation://slide?name=x").execute(on);
		// An event from outside a show moves nothing and still records its link.
		SpaceEvent off = new SpaceEvent(this, null, null, null);
		create("ppaction://hlinksldjump", "presentation://slide?id=" + ((Slide) show.getScenario().getScene(0)).getSlideId()).execute(off);
		URI web = URI.create("http://x/off-show");
		create(null, web.toString()).execute(off);
		assertTrue(VisitedLinks.getInstance().contains(web));
		create("ppaction://hlinkshowjump?jump=nowhere", null).execute(on);
		// After the named target, the two off-show actions and the unknown jump, the show must
		// still be on slide 3.
		assertEquals(3, show.getCurrentSceneIndex());
		create("ppaction://hlinkshowjump?jump=endshow", null).execute(on);
		assertFalse(show.isRunning());
	}

	@Test
	public void shapeClickRunsItsLinkAndRestrictedModeReportsAMissingTarget() throws Exception {
		Decks d = new Decks();
		XSLFSlide s1 = d.slide(null);
		d.slide(null);
		// The left half of the slide links to a third slide that is created inline.
		Decks.box(s1, null, 0, 0, 360, 540).createHyperlink().linkToSlide(d.slide(null));
		// A file URI in the temporary folder that is never created, so the link target is missing.
		URI missing = new File(tmp.getRoot(), "gone.pptx").toURI();
		XSLFHyperlink link = Decks.box(s1, null, 360, 0, 360, 540).createHyperlink();
		link.setAddress(missing.toString());
		link.getXmlObject().setTooltip("Tip");
		XShow show = show(d);
		SceneView screen = show.getScreen();
		// The screen is sized 720 by 540 and fitted, so x 540 falls in the right box and x 180 in
		// the left one.
		screen.setSize(720, 540);
		show.start();
		screen.fitToWindow();
		List<LogRecord> log = new ArrayList<>();
		Handler h = new StreamHandler() {
			public void publish(LogRecord r) {
				log.add(r);
			}
		};
		// Records are captured on the com.tf.chameleon logger, and parent handlers are switched
		// off so they do not reach the console.
		Logger logger = Logger.getLogger("com.tf.chameleon");
		logger.addHandler(h);
		logger.setUseParentHandlers(false);
		try {
			screen.dispatchEvent(new MouseEvent(screen, MouseEvent.MOUSE_MOVED, 0, 0, 540, 270, 0, false));
			assertEquals(Cursor.HAND_CURSOR, screen.getCursor().getType());
			assertEquals("Tip", screen.getToolTipText());
			click(screen, 540);
			// In normal mode, clicking the missing target logs nothing and still marks the link
			// visited.
			assertTrue(log.isEmpty());
			assertTrue(VisitedLinks.getInstance().contains(missing));
			// Each mode property, set alone, must turn the missing target into one SEVERE record
			// whose exception message quotes the file path.
			for (String mode : new String[] { "tfo.xshow.restricted", "tfo.xshow.embedded" }) {
				System.setProperty(mode, "true");
				click(screen, 540);
				System.clearProperty(mode);
				assertEquals(Level.SEVERE, log.get(0).getLevel());
				assertEquals("Cannot open \"" + new File(missing).getPath() + "\".", log.remove(0).getThrown().getMessage());
			}
			// The failed link must not have moved the show.
			assertEquals(0, show.getCurrentSceneIndex());
			click(screen, 180);
			assertEquals(2, show.getCurrentSceneIndex());
		} finally {
			System.clearProperty("tfo.xshow.restricted");
			System.clearProperty("tfo.xshow.embedded");
			logger.removeHandler(h);
			logger.setUseParentHandlers(true);
			show.end();
		}
	}

	/**
	 * Sends press, release and click at (x, 270) with button 1 and a click count of 1, the
	 * sequence a real click produces.
	 */
	private static void click(SceneView screen, int x) {
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
			screen.dispatchEvent(new MouseEvent(screen, id, System.currentTimeMillis(), 0, x, 270, 1, false, MouseEvent.BUTTON1));
		}
	}
}
