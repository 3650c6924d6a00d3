/*
 * Serves as the base for adapters that read and write one animatable attribute of an IShape; each
 * subclass implements getValue and setValue against a shape. The constructor's value is kept as an
 * initial or fallback object. toAnimatedValue reads the shape's current attribute and wraps it
 * through createAnimatedValue. That method maps the value's runtime class to an Animatable wrapper
 * class, using a static table filled once when the class loads.
 */
package com.tf.xshow.time.anim.value;

import com.tf.chameleon.time.anim.value.Animatable;
import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.drawing.IShape;

import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

/**
 * A proxy class for a shape's attribute which interacts with the ShowViewer
 * drawing model.
 */
@SuppressWarnings("unchecked")
public abstract class AnimatedValue {
    /**
     * Initial or fallback value chosen by the subclass; getValueClass and getRawValue report it,
     * and the ratio subclasses here return it when a shape yields no reference size.
     */
    protected final Object value;

    /**
     * Maps a plain value class to the Animatable class that wraps it; it is filled once in the
     * static block and only read afterwards.
     */
    private final static Map valueTypes;

    static {
        valueTypes = new HashMap(16);
        valueTypes.put(String.class, com.tf.chameleon.time.anim.value.AnimatedString.class);
        valueTypes.put(Integer.class, com.tf.chameleon.time.anim.value.AnimatedInteger.class);
        valueTypes.put(Short.class, com.tf.chameleon.time.anim.value.AnimatedShort.class);
        valueTypes.put(Long.class, com.tf.chameleon.time.anim.value.AnimatedLong.class);
        valueTypes.put(Float.class, com.tf.chameleon.time.anim.value.AnimatedFloat.class);
        valueTypes.put(Double.class, com.tf.chameleon.time.anim.value.AnimatedDouble.class);
        valueTypes.put(Boolean.class, com.tf.chameleon.time.anim.value.AnimatedBoolean.class);
        valueTypes.put(com.tf.chameleon.util.IntegerArray.class,
                com.tf.chameleon.time.anim.value.AnimatedIntegerArray.class);
        valueTypes.put(Point2D.Double.class, com.tf.chameleon.time.anim.value.AnimatedPoint.class);
    }

    protected AnimatedValue(final Object value) {
        this.value = value;
    }

    public abstract void setValue(IShape shape, Object value);

    public abstract Object getValue(IShape shape);

    /**
     * Reports the class of the initial value, not of whatever a shape currently holds.
     */
    public Class getValueClass() {
        return value.getClass();
    }

    public Object getRawValue() {
        return value;
    }

    public Animatable toAnimatedValue(final IShape shape) {
        return createAnimatedValue(getValue(shape));
    }

    /**
     * Returns null for null input, the input itself if it is already Animatable, and otherwise a
     * new instance of the registered wrapper; for example a Double finds the Double entry and is
     * passed to that wrapper's constructor.
     */
    public static Animatable createAnimatedValue(final Object value) {
        Animatable retVal = null;

        if (value != null) {
            if (value instanceof Animatable) {
                retVal = (Animatable) value;
            } else {
                Class type;
                Class animatedType;

                animatedType = null;
                type = value.getClass();

                // Walk up the class hierarchy until a registered type is found.
                do {
                    animatedType = (Class) valueTypes.get(type);
                } while ((animatedType == null) && ((type = type.getSuperclass()) != null));

                // After the loop, type is the class whose entry matched, so the constructor is
                // looked up by that registered class; if no ancestor matched, the loop ends with
                // type null and animatedType null.
                if (animatedType != null) {
                    try {
                        retVal = (Animatable)
                                animatedType.getConstructor(type).newInstance(value);
                    } catch (Exception e) {
                        // Any reflective failure, such as no constructor taking that exact class
                        // or one that throws, is logged and turned into null rather than
                        // propagated.
                        DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);

                        return null;
                    }
                } else {
                    DebugLog.log(DebugCategory.SHOW,
                            "Failed to create animated value for the type '" +
                            value.getClass() + "'");
                    return null;
                }
            }
        }

        return retVal;
    }

    @Override
    public String toString() {
        return "XShowShapeAttributeProxy"; //$NON-NLS-1$
    }
}
