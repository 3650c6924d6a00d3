/*
 * A slide element that is also a shape, with parent and hidden state.
 */
package com.tf.xshow.space;

import com.tf.drawing.IShape;

public interface ShapeContainer extends SlideElement, IShape {
    public IShape getParentShape();
    public boolean isHidden();
    public void setHidden(boolean h);

}
