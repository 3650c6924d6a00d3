package com.tf.xshow.app;

import com.tf.drawing.ShapeView;
import com.tf.drawing.TrackerView;
import com.tf.showviewer.slideview.SlideView;
import com.tf.showviewer.slideview.SlideViewModel;

/**
 * 트래커 뷰를 만들지 않는 슬라이드 뷰.
 *
 * @see com.tf.showviewer.slideview.SlideView
 */
class SlideTrackerView extends SlideView {
	final SlideViewHost owner;

	/**
	 * 슬라이드 뷰를 생성한다.
	 *
	 * @param owner 소유자
	 * @param model 슬라이드 뷰 모델
	 */
	SlideTrackerView(SlideViewHost owner, SlideViewModel model) {
		// The model goes to SlideView before the owner is assigned, so owner is still null while
		// the superclass constructor runs.
		super(model);
		this.owner = owner;
	}

	/**
	 * 트래커 뷰를 만들지 않으므로 항상 {@code null}을 돌려준다.
	 */
	@Override
	public TrackerView createTrackerView(ShapeView parentView) {
		return null;
	}
}
