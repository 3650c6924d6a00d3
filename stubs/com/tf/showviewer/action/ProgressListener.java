// Stand-in for the showviewer progress callback: receives load progress (values, type, done).
package com.tf.showviewer.action;

public interface ProgressListener {

	/** The amount of work is known. */
	int DETERMINATE = 0;
	/** The amount of work is not known. */
	int INDETERMINATE = 1;

	void progressChanged(long value, long max);

	void setProgressType(int progressType);

	void progressDone();
}
