// Stand-in for the showviewer visited-link registry: remembers the links a show has followed.
package com.tf.showviewer;

import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Set;

public final class VisitedLinks {

	private static final VisitedLinks INSTANCE = new VisitedLinks();

	private final Set<URI> links = new LinkedHashSet<URI>();

	private VisitedLinks() {
	}

	public static VisitedLinks getInstance() {
		return INSTANCE;
	}

	public synchronized boolean add(URI uri) {
		return uri != null && links.add(uri);
	}

	public synchronized boolean contains(URI uri) {
		return links.contains(uri);
	}
}
