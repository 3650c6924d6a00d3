// Stand-in for the tf io library: opens files as document sources.
package com.tf.io;

import java.io.FileNotFoundException;
import java.io.IOException;

/** File helpers. */
public final class XFUtil {

	private XFUtil() {
	}

	/**
	 * A source over a readable file.
	 *
	 * @throws FileNotFoundException when the file does not exist
	 * @throws IOException when it is a folder or cannot be read
	 */
	public static DocumentSource openSource(XFile file) throws IOException {
		if (!file.exists()) {
			throw new FileNotFoundException("File not found: " + file.getPath());
		}
		if (!file.isFile()) {
			throw new IOException("Not a file: " + file.getPath());
		}
		if (!file.canRead()) {
			throw new IOException("Cannot read file: " + file.getPath());
		}
		return new DocumentSource(file);
	}
}
