/*
 * Renders one slide's spacegraph into an image and checks its pixels. The slide holds a coloured
 * background, a box, a text box, a table and a chart. The chart is expected to appear as an
 * ErrorShapeWidget ending in an ErrorMarker. Pixel positions are given in slide points and
 * converted by scale, which is taken from the spacegraph width over 720.
 */
package com.tf.xshow.space;

import static org.junit.Assert.*;

import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.Spacegraph;
import com.tf.chameleon.space.impl.ViewSpacegraph;
import com.tf.xshow.Decks;
import com.tf.xshow.ShowScenario;
import com.tf.xshow.XShow;
import com.tf.xshow.app.OpenDocumentTask;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.apache.poi.util.Units;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SlideDrawingTest {

	/**
	 * Three distinct colours, so each sampled pixel tells which layer is drawn there.
	 */
	private static final Color BG = new Color(0x20, 0x60, 0xA0);
	private static final Color BOX = new Color(0xE0, 0x20, 0x20);
	private static final Color CELL = new Color(0x30, 0xC0, 0x40);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private BufferedImage img;
	/**
	 * Image pixels per slide point. For example, a spacegraph 1440 wide gives a scale of 2.
	 */
	private double scale;

	@Test
	public void slideSpacegraphShowsBackgroundShapesTableAndErrorMarker() throws Exception {
		Decks decks = new Decks();
		XSLFSlide slide = decks.slide(BG);
		Decks.box(slide, BOX, 40, 40, 200, 100);
		Decks.text(slide, "Some words here", 300, 40);
		Decks.table(slide, CELL, 40, 300);
		// The chart is the fourth shape. The views checked below expect it to render as an error
		// widget rather than a chart.
		slide.addChart(decks.getShow().createChart(), new Rectangle2D.Double(Units.toEMU(400), Units.toEMU(300),
				Units.toEMU(200), Units.toEMU(160)));
		OpenDocumentTask task = new OpenDocumentTask(decks.write(tmp.newFile("d.pptx")).getPath());
		task.execute();
		task.get();
		XShow show = new XShow(new ShowScenario(task.getDocument()));
		try {
			show.start();
			Spacegraph sg = show.getCurrentSpacegraph();
			Dimension size = sg.getSize();
			// Cross-multiplying in long checks the 720:540 ratio without a floating-point compare
			// or int overflow.
			assertEquals("aspect kept", 720L * size.height, 540L * size.width);
			scale = size.width / 720.0;
			img = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			sg.paint(g);
			g.dispose();

			List<?> views = ((SlideSpaceView) ((ViewSpacegraph) sg).getHost()).getShapes();
			assertEquals(4, views.size());
			for (Object v : views) {
				assertTrue(v + " shown", ((SpaceItem) v).isShown());
			}
			assertTrue(views.get(3) instanceof ErrorShapeWidget);
			List<?> elements = ((ErrorShapeWidget) views.get(3)).getElements();
			assertTrue(elements.get(elements.size() - 1) instanceof ErrorMarker);
		} finally {
			show.end();
		}
		// Sample points lie inside each shape: the box spans 40..240 by 40..140, and the empty
		// area at (600, 200) shows the background.
		assertColor(BG, at(600, 200));
		assertColor(BOX, at(140, 90));
		assertColor(CELL, at(230, 375));
		int dark = 0;
		// Counts near-black pixels (red below 0x18) in the text's area, 300..600 by 40..80 points.
		for (int x = (int) (300 * scale); x < 600 * scale; x++) {
			for (int y = (int) (40 * scale); y < 80 * scale; y++) {
				dark += new Color(img.getRGB(x, y)).getRed() < 0x18 ? 1 : 0;
			}
		}
		assertTrue("text drawn: " + dark, dark > 50);

		// The marker: 64 px centred on the frame, a white X on black at half opacity, painted once.
		int cx = (int) (500 * scale), cy = (int) (380 * scale);
		assertColor(Color.WHITE, new Color(img.getRGB(cx, cy)));
		assertColor(BG, new Color(img.getRGB(cx, cy - 40)));
		assertColor(new Color(BG.getRed() / 2, BG.getGreen() / 2, BG.getBlue() / 2), new Color(img.getRGB(cx, cy - 28)));
	}

	private Color at(double x, double y) {
		return new Color(img.getRGB((int) (x * scale), (int) (y * scale)));
	}

	/**
	 * Each channel may differ by less than 5, which allows for antialiasing and rounding.
	 */
	private static void assertColor(Color expected, Color actual) {
		assertTrue("expected " + expected + " but was " + actual, Math.abs(expected.getRed() - actual.getRed()) < 5
				&& Math.abs(expected.getGreen() - actual.getGreen()) < 5 && Math.abs(expected.getBlue() - actual.getBlue()) < 5);
	}
}
