// Stand-in for the showviewer document filter: reads a document source into a ShowDocument, reporting progress.
package com.tf.showviewer.filter;

import com.tf.io.DocumentSource;
import com.tf.showviewer.action.ProgressListener;
import com.tf.showviewer.doc.ShowDocument;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DocumentFilter {

	private final List<ProgressListener> listeners = new CopyOnWriteArrayList<ProgressListener>();

	public void addProgressListener(ProgressListener l) {
		listeners.add(l);
	}

	public void removeProgressListener(ProgressListener l) {
		listeners.remove(l);
	}

	/**
	 * Reads the document.
	 *
	 * @throws IOException with a plain message when the source is no readable document of this type
	 */
	public abstract ShowDocument load(DocumentSource source) throws IOException;

	protected void fireProgressType(int type) {
		for (ProgressListener l : listeners) {
			l.setProgressType(type);
		}
	}

	protected void fireProgress(long value, long max) {
		for (ProgressListener l : listeners) {
			l.progressChanged(value, max);
		}
	}

	protected void fireProgressDone() {
		for (ProgressListener l : listeners) {
			l.progressDone();
		}
	}
}
