// Stand-in for the tf image library: a picture that draws itself scaled into a rectangle.
package com.tf.common.imageutil;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * An {@link ImageData} that draws. The source stream is read fully at construction (a read error
 * leaves the image unavailable); subsampling n decodes every n-th pixel (1 = full size).
 * {@link #dispose()} only frees the decoded pixels, so a shared instance can draw again.
 */
public class DrawableImage extends ImageData {

	private final int subsampling;

	public DrawableImage(InputStream source, int subsampling) {
		super(readAll(source));
		this.subsampling = Math.max(1, subsampling);
	}

	private static byte[] readAll(InputStream in) {
		if (in == null) {
			return null;
		}
		try (InputStream s = in) {
			return s.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected BufferedImage decode(byte[] bytes) {
		if (subsampling == 1 || bytes == null || bytes.length == 0) {
			return super.decode(bytes);
		}
		try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			if (!readers.hasNext()) {
				return null;
			}
			ImageReader reader = readers.next();
			try {
				reader.setInput(in);
				ImageReadParam param = reader.getDefaultReadParam();
				param.setSourceSubsampling(subsampling, subsampling, 0, 0);
				return reader.read(0, param);
			} finally {
				reader.dispose();
			}
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/** Width in pixels of the decoded image, 0 when unavailable. */
	public int getWidth() {
		BufferedImage img = getImage();
		return img == null ? 0 : img.getWidth();
	}

	/** Height in pixels of the decoded image, 0 when unavailable. */
	public int getHeight() {
		BufferedImage img = getImage();
		return img == null ? 0 : img.getHeight();
	}

	/**
	 * Draws the image scaled into (x, y, w, h).
	 *
	 * @return false when there is nothing to draw
	 */
	public boolean draw(Graphics g, int x, int y, int w, int h, ImageObserver observer) {
		BufferedImage img = getImage();
		if (img == null || w <= 0 || h <= 0) {
			return false;
		}
		Graphics gc = g.create();
		try {
			if (gc instanceof Graphics2D) {
				((Graphics2D) gc).setRenderingHint(RenderingHints.KEY_INTERPOLATION,
						RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			}
			return gc.drawImage(img, x, y, w, h, observer);
		} finally {
			gc.dispose();
		}
	}

	/** Frees the decoded pixels. */
	public void dispose() {
		flush();
	}
}
