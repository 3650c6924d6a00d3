/*
 * Base for shape values expressed as a Double ratio; the constructor arguments go straight to
 * ShapeAnimatedValue, and this class only fixes the value class.
 */
package com.tf.xshow.time.anim.value;

/**
 * Base class for values given as a ratio (a Double) of the reference size, the page or the parent
 * shape. The initial value is returned while no reference size exists.
 */
public abstract class RatioAnimatedValue extends ShapeAnimatedValue {

    protected RatioAnimatedValue(final Double initialValue, final boolean useDocumentSize) {
        super(initialValue, useDocumentSize);
    }

    @Override
    public Class getValueClass() {
        return Double.class;
    }
}
