// Stand-in for the showviewer utilities: a readable form of a link target for messages.
package com.tf.showviewer.util;

import java.io.File;
import java.net.URI;

public final class UriFormatter {
	private UriFormatter() {
	}

	public static String format(URI uri) {
		if (uri == null) {
			return "";
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			try {
				return new File(uri).getPath();
			} catch (IllegalArgumentException e) {
				// fall through to the plain form
			}
		}
		if (uri.getScheme() == null && uri.getPath() != null) {
			return uri.getPath();
		}
		return uri.toString();
	}
}
