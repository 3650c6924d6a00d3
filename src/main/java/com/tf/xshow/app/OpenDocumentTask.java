package com.tf.xshow.app;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.io.DocumentSource;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.showviewer.action.AbstractShowTask;
import com.tf.showviewer.action.ProgressListener;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.filter.DocumentFilter;
import com.tf.showviewer.filter.FilterFactory;

import java.io.IOException;

/**
 * 문서를 여는 백그라운드 태스크.
 * 
 * @see com.tf.showviewer.action.AbstractShowTask
 */
public class OpenDocumentTask extends AbstractShowTask {

	/** 에러. */
	private Throwable error;
	/** 문서 경로. */
	private final String path;
	/** 진행 상황 리스너. */
	private TaskProgressListener listener = new TaskProgressListener();

	/**
	 * 경로를 담는 태스크를 생성한다.
	 *
	 * @param path 문서 경로
	 */
	public OpenDocumentTask(String path) {
		this.path = path;
	}

	/**
	 * 문서를 연다.
	 *
	 * @return 문서, 실패하면 {@code null}
	 */
	protected ShowDocument loadDocument() {
		DocumentSource source = null;
		ShowDocument document = null;
		try {
			// Progress is 0.1 before opening and 0.2 once the filter exists. It then runs from 0.2
			// to 0.8 while the filter loads.
			setProgress(0.1f);
			XFile file = new XFile(path);
			source = XFUtil.openSource(file);
			DocumentFilter filter = FilterFactory.createFilter(source, file.getName());
			setProgress(0.2f);
			filter.addProgressListener(listener);
			document = filter.load(source);
			filter.removeProgressListener(listener);
			document.setFilePath(file.getAbsolutePath());
		} catch (Exception e) {
			// On failure the method returns null and keeps the cause for getError.
			this.error = e;
			document = null;
		} finally {
			// The source is closed on success and on failure alike. A close error is only logged.
			if (source != null) try {
				source.close();
			} catch (IOException e) {
				DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);
			}
		}

		return document;
	}

	/**
	 * 돌려주는 문서를 구한다.
	 *
	 * @return 문서
	 */
	public ShowDocument getDocument() {
		return (ShowDocument) result;
	}

	/**
	 * 로딩에서 발생한 에러를 돌려준다. 에러가 없으면 {@code null}.
	 *
	 * @return 에러가 있으면 에러객체, 아니면 {@code null}
	 */
	public Throwable getError() {
		return error;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getStatusMessage() {
		return null;
	}

	/**
	 * 백그라운드 작업으로 문서를 연다.
	 *
	 * @return 문서
	 */
	@Override
	protected Object doInBackground() {
		return loadDocument();
	}

	/**
	 * 필터의 진행 상황을 태스크 진행도로 옮긴다.
	 *
	 * @see com.tf.showviewer.action.ProgressListener
	 */
	private class TaskProgressListener implements ProgressListener {
		
		/**
		 * {@inheritDoc}
		 */
		public void progressChanged(long value, long max) {
			// Maps filter progress into the range 0.2 to 0.8, so 50 of 200 gives 0.35. Once value
			// reaches max the bar stays at 0.8, so a max of 0 with a value of 0 never divides.
			final float progress = 0.2f + (value < max ? 0.6f * value / max : 0.6f);

			setProgress(progress);
		}

		/**
		 * {@inheritDoc}
		 */
		public void setProgressType(int progressType) {
		}

		/**
		 * {@inheritDoc}
		 */
		public void progressDone() {
		}
	}
}
