// Stand-in for the showviewer document view: zoom and logical (points) to device (pixels) conversion.
package com.tf.showviewer.documentview;

import com.tf.drawing.ShapeViewFactory;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.slideview.SlideView;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public interface DocumentView {

	float getZoomScale();

	void setZoomScale(float zoomScale);

	void initShowDocument();

	ShowDocument getShowDocument();

	ShapeViewFactory getShapeViewFactoryOf(SlideView slide);

	int getResolution();

	int getActualZoomFactor();

	int getUserZoomFactor();

	void setZoomFactor(int zoomFactor);

	Rectangle logToDev(Rectangle r);

	Dimension logToDev(Dimension d);

	Rectangle2D logToDev2D(Rectangle2D r);

	int logToDeviceUnit(int value);

	double logToDeviceUnit(double value);

	Rectangle devToLog(Rectangle r);

	int deviceToLogUnit(int value);

	float deviceToLogUnit(float value);
}
