// Stand-in for the showviewer filter factory: picks the document filter for a file by its name.
package com.tf.showviewer.filter;

import com.tf.io.DocumentSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class FilterFactory {

	/** The presentation types the POI filter reads. */
	private static final List<String> PRESENTATION_TYPES = Arrays.asList("pptx", "pptm", "ppsx", "ppsm", "potx", "potm");

	private FilterFactory() {
	}

	/**
	 * The filter for the named file.
	 *
	 * @throws IOException when the file type is not supported
	 */
	public static DocumentFilter createFilter(DocumentSource source, String fileName) throws IOException {
		String name = fileName != null ? fileName : source != null ? source.getName() : "";
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
		if (PRESENTATION_TYPES.contains(ext)) {
			return new PptxFilter();
		}
		throw new IOException("Unsupported file type: " + name + " (only PowerPoint .pptx presentations can be shown)");
	}
}
