// Stand-in for the showviewer document model: a presentation (slides, slide size, pictures, sounds, masters).
package com.tf.showviewer.doc;

import com.tf.drawing.DrawingDocument;
import com.tf.drawing.ImageStore;
import com.tf.showviewer.doc.sound.Sound;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowDocument implements DrawingDocument {

	private final SlideList slideList = new SlideList();
	private final List<SlideLayout> masters = new ArrayList<SlideLayout>();
	private final ImageStore imageStore = new ImageStore();
	private final Map<Object, Sound> soundMap = new HashMap<Object, Sound>();
	private Dimension slideSize = new Dimension(720, 540);
	private String filePath;

	public SlideList getSlideList() {
		return slideList;
	}

	/** The slide size in points. */
	public Dimension getSlideSize() {
		return new Dimension(slideSize);
	}

	public void setSlideSize(Dimension size) {
		this.slideSize = new Dimension(size);
	}

	/** Same as {@link #getSlideSize()}. */
	public Dimension getPageSize() {
		return getSlideSize();
	}

	public ImageStore getImageStore() {
		return imageStore;
	}

	/**
	 * Embedded sounds, keyed both by the relationship id String (p:timing sound targets) and by
	 * an Integer media id (Hyperlink.getSoundId()).
	 */
	public Map<Object, Sound> getSoundMap() {
		return soundMap;
	}

	/** The slide masters, in document order. */
	public List<SlideLayout> getMasters() {
		return masters;
	}

	/** The document's main sheet: its first master, else its first slide; null when empty. */
	public ShowSlide getSlide() {
		return !masters.isEmpty() ? masters.get(0) : slideList.isEmpty() ? null : slideList.get(0);
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public String toString() {
		return "ShowDocument[" + filePath + ", " + slideList.size() + " slides, " + slideSize.width + "x"
				+ slideSize.height + "pt]";
	}
}
