package com.tf.xshow.app;

/**
 * 슬라이드 뷰의 소유자. 슬라이드 뷰를 만들고 그 그림을 쓰는 창이다.
 *
 * @see SlideTrackerView
 */
public interface SlideViewHost {
}
