// Stand-in for the showviewer background task: runs doInBackground on a thread, reports progress on the EDT.
package com.tf.showviewer.action;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A task run once on its own thread. Progress (0 to 1) goes to the ProgressListeners as
 * progressChanged(value, SCALE) on the event thread; when the work ends they get progressDone and
 * then {@link #done()} runs on the event thread.
 */
public abstract class AbstractShowTask {

	/** The max value reported to listeners. */
	public static final long SCALE = 1000;

	/** The value doInBackground returned. */
	protected volatile Object result;

	private final List<ProgressListener> listeners = new CopyOnWriteArrayList<ProgressListener>();
	private volatile Throwable error;
	private Thread thread;

	protected AbstractShowTask() {
	}

	/** The work, run on the task's thread. */
	protected abstract Object doInBackground();

	/** Runs on the event thread after the work and the progressDone calls. */
	protected void done() {
	}

	public String getStatusMessage() {
		return null;
	}

	/** What doInBackground threw, or null. */
	public Throwable getError() {
		return error;
	}

	public void addProgressListener(ProgressListener l) {
		listeners.add(l);
	}

	public void removeProgressListener(ProgressListener l) {
		listeners.remove(l);
	}

	/** Sets the progress, clamped to 0..1, and tells the listeners on the event thread. */
	public void setProgress(float value) {
		final float p = Math.max(0f, Math.min(1f, value));
		EventQueue.invokeLater(() -> {
			for (ProgressListener l : listeners) {
				l.progressChanged(Math.round(p * SCALE), SCALE);
			}
		});
	}

	/** Starts the work on a new daemon thread; a task runs only once. */
	public synchronized void execute() {
		if (thread != null) {
			throw new IllegalStateException("Task already started");
		}
		thread = new Thread(this::runTask, getClass().getSimpleName());
		thread.setDaemon(true);
		thread.start();
	}

	/** Waits for the work to end and returns its result. */
	public Object get() throws InterruptedException {
		Thread t;
		synchronized (this) {
			t = thread;
		}
		if (t != null) {
			t.join();
		}
		return result;
	}

	private void runTask() {
		try {
			result = doInBackground();
		} catch (Throwable t) {
			error = t;
		} finally {
			setProgress(1f);
			EventQueue.invokeLater(() -> {
				for (ProgressListener l : listeners) {
					l.progressDone();
				}
				done();
			});
		}
	}
}
