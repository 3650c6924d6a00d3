// Stand-in for the showviewer utilities: tells whether a link target exists.
package com.tf.showviewer.util;

import java.io.File;
import java.net.URI;

public final class LinkUtil {
	private LinkUtil() {
	}

	/** Local files must exist; other targets (web, mail, slides) cannot be checked and count as existing. */
	public static boolean exists(URI uri) {
		if (uri == null) {
			return false;
		}
		String scheme = uri.getScheme();
		try {
			if ("file".equalsIgnoreCase(scheme)) {
				return new File(uri).exists();
			}
			if (scheme == null || scheme.length() == 1) {
				// a relative path, or a Windows drive letter read as a scheme
				String path = uri.getPath() != null ? uri.getPath() : uri.toString();
				return new File(scheme == null ? path : uri.toString()).exists();
			}
		} catch (IllegalArgumentException e) {
			return false;
		}
		return true;
	}
}
