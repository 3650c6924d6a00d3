// Stand-in for the tf image library: encoded picture bytes, decoded on demand with ImageIO.
package com.tf.common.imageutil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A picture held as its encoded bytes (PNG, JPEG, GIF, BMP: what ImageIO reads). The decoded image
 * is made on first use and kept until {@link #flush()}.
 */
public class ImageData {

	private final byte[] data;
	private BufferedImage image;
	private boolean decoded;

	public ImageData(byte[] data) {
		this.data = data;
	}

	/** The encoded bytes, or null. */
	public byte[] getData() {
		return data;
	}

	/** The decoded image, or null when there are no bytes or ImageIO cannot read them. */
	public synchronized BufferedImage getImage() {
		if (!decoded) {
			decoded = true;
			image = decode(data);
		}
		return image;
	}

	/** Whether the bytes decode to an image. */
	public boolean isAvailable() {
		return getImage() != null;
	}

	/** Drops the decoded image; the next use decodes again. */
	public synchronized void flush() {
		if (image != null) {
			image.flush();
		}
		image = null;
		decoded = false;
	}

	protected BufferedImage decode(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		try {
			return ImageIO.read(new ByteArrayInputStream(bytes));
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}
}
