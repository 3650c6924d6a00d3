/*
 * Checks that OpenDocumentTask loads a pptx into a ShowDocument and reports progress, and that bad
 * input leaves an error and no document. Each case goes through run(). That helper runs the task
 * on its worker, waits for its result and flushes the Swing event queue before the assertions.
 * Progress updates are collected in one list, scaled to thousandths.
 */
package com.tf.xshow.app;

import static org.junit.Assert.*;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.showviewer.action.ProgressListener;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.xshow.Decks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpenDocumentTaskTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each entry is value * 1000 / max; for example, value 1 of max 5 is stored as 200. Integer
	 * division truncates.
	 */
	private final List<Long> progress = new ArrayList<Long>();

	/**
	 * Executes the task, waits for get(), then waits for an empty event-queue job. invokeAndWait
	 * runs that job after events already posted, so listener calls posted during the task have
	 * finished by the time it returns.
	 */
	private OpenDocumentTask run(String path) throws Exception {
		OpenDocumentTask task = new OpenDocumentTask(path);
		task.addProgressListener(new ProgressListener() {
			public void progressChanged(long value, long max) {
				progress.add(value * 1000 / max);
			}

			public void setProgressType(int type) {
			}

			public void progressDone() {
			}
		});
		task.execute();
		task.get();
		EventQueue.invokeAndWait(() -> { });
		return task;
	}

	@Test
	public void opensDeckWithSlidesSizeTextAndProgress() throws Exception {
		Decks decks = new Decks();
		// A non-default page size, so the test can see the size carried into getSlideSize.
		decks.getShow().setPageSize(new Dimension(960, 540));
		Decks.text(decks.slide(Color.WHITE), "Hello deck", 50, 60);
		decks.slide(null);
		// The second slide is hidden so that its isShown must come back false.
		decks.getShow().getSlides().get(1).setHidden(true);
		decks.slide(Color.BLUE);
		File file = decks.write(tmp.newFile("deck.pptx"));

		OpenDocumentTask task = run(file.getPath());
		ShowDocument doc = task.getDocument();
		assertNull(task.getError());
		assertNotNull(doc);
		assertEquals(3, doc.getSlideList().size());
		assertEquals(new Dimension(960, 540), doc.getSlideSize());
		assertEquals(file.getAbsolutePath(), doc.getFilePath());
		assertTrue(doc.getSlideList().get(0).isShown());
		assertFalse(doc.getSlideList().get(1).isShown());
		IShapeList shapes = doc.getSlideList().get(0).getShapeList();
		assertEquals(1, shapes.getShapeCount());
		DrawingShape box = shapes.getShape(0);
		assertEquals("Hello deck", box.getClientTextbox().getText().trim());
		// Only the x of the text box is checked, within half a point.
		assertEquals(50, box.getBounds2D().getX(), 0.5);

		// 0.1 before opening, 0.2 with the filter, the filter's run mapped into 0.2..0.8, then done.
		assertEquals(Long.valueOf(100), progress.get(0));
		assertTrue(progress.toString(), progress.contains(200L) && progress.contains(800L));
		assertTrue(progress.toString(), progress.stream().anyMatch(p -> p > 200 && p < 800));
		// Progress must never go backwards, from the first entry of 100 to the last of 1000.
		for (int i = 1; i < progress.size(); i++) {
			assertTrue(progress.toString(), progress.get(i) >= progress.get(i - 1));
		}
		assertEquals(Long.valueOf(1000), progress.get(progress.size() - 1));
	}

	@Test
	public void missingDamagedOrUnsupportedFileLeavesErrorAndNoDocument() throws Exception {
		// Three failure kinds: a file that does not exist, a plain text file, and a .pptx whose
		// bytes are not a zip.
		File txt = tmp.newFile("notes.txt");
		Files.write(txt.toPath(), "plain text".getBytes("UTF-8"));
		File damaged = tmp.newFile("broken.pptx");
		Files.write(damaged.toPath(), "not a zip".getBytes("UTF-8"));
		String[] paths = { new File(tmp.getRoot(), "missing.pptx").getPath(), txt.getPath(), damaged.getPath() };
		for (String path : paths) {
			OpenDocumentTask task = run(path);
			assertNull(path, task.getDocument());
			assertNotNull(path, task.getError());
			assertNotNull(path, task.getError().getMessage());
		}
		// The error message for an unsupported file must name the file.
		assertTrue(run(txt.getPath()).getError().getMessage().contains("notes.txt"));
	}
}
