// Stand-in for the showviewer drawing views: the base of the project's shape painters (the drawing library's painter).
package com.tf.showviewer.slideview.drawingview;

import com.tf.drawing.ShapePainter;

public class ShapeRenderer extends ShapePainter {
}
