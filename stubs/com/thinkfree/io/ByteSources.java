// Stand-in for the thinkfree io library: byte sources as plain input streams.
package com.thinkfree.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Factories of byte sources. */
public final class ByteSources {

	private ByteSources() {
	}

	/** A stream over bytes (not copied). */
	public static InputStream fromBytes(byte[] bytes) {
		return new ByteArrayInputStream(bytes);
	}
}
