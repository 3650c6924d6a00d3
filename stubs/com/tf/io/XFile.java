// Stand-in for the tf io library: a file path (a java.io.File).
package com.tf.io;

import java.io.File;
import java.util.Locale;

/** A file path; all of java.io.File's queries apply. */
public class XFile extends File {

	private static final long serialVersionUID = 1L;

	public XFile(String path) {
		super(path);
	}

	/** The extension after the last dot of the name, lower case, or "" when none. */
	public String getExtension() {
		String name = getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
	}
}
