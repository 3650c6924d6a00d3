/*
 * Adds nothing to ShapeModel; its own class is the marker that SlideShapes.copy picks for host
 * frames.
 */
package com.tf.xshow.space;

import com.tf.drawing.DrawingShape;

/**
 * The slide-show copy of a frame whose content the show cannot paint (chart, OLE object,
 * diagram, media); its view shows an error marker.
 */
public class ShapeHostModel extends ShapeModel {

	public ShapeHostModel(DrawingShape source) {
		super(source);
	}
}
