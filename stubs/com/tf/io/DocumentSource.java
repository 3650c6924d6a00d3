// Stand-in for the tf io library: a readable document file that hands out input streams.
package com.tf.io;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The bytes of a document file. Each {@link #getInputStream()} opens a new stream from the start
 * of the file; {@link #close()} closes every stream still open.
 */
public class DocumentSource implements Closeable {

	private final XFile file;
	private final List<InputStream> streams = new ArrayList<>();
	private boolean closed;

	public DocumentSource(XFile file) {
		this.file = file;
	}

	public XFile getFile() {
		return file;
	}

	/** The file name, e.g. "deck.pptx". */
	public String getName() {
		return file.getName();
	}

	/** The file name's extension in lower case without the dot, e.g. "pptx"; "" when none. */
	public String getExtension() {
		return file.getExtension();
	}

	/** The file size in bytes. */
	public long getLength() {
		return file.length();
	}

	public synchronized InputStream getInputStream() throws IOException {
		if (closed) {
			throw new IOException("Document source is closed: " + file.getPath());
		}
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		streams.add(in);
		return in;
	}

	@Override
	public synchronized void close() throws IOException {
		closed = true;
		IOException first = null;
		for (InputStream in : streams) {
			try {
				in.close();
			} catch (IOException e) {
				if (first == null) {
					first = e;
				}
			}
		}
		streams.clear();
		if (first != null) {
			throw first;
		}
	}
}
