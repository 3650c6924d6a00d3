/*
 * Holds shape property keys, all in the ShapeProperty group: visibility defaults to true, the
 * event trigger to false, the filter parameter to 0.0, and the other filter keys to null. The
 * private constructor keeps the holder from being instantiated.
 */
package com.tf.xshow.space;

import com.tf.drawing.PropertyKey;

public final class ShapeProperties {
    public static final PropertyKey visibility   = new PropertyKey("ShapeProperty", "visibility", Boolean.TRUE, true, false);
    public static final PropertyKey filterType   = new PropertyKey("ShapeProperty", "filter.type", null, false, false);
    public static final PropertyKey filterVariant   = new PropertyKey("ShapeProperty", "filter.variant", null, false, false);
    public static final PropertyKey filterDirection   = new PropertyKey("ShapeProperty", "filter.direction", null, false, false);
    public static final PropertyKey filterParameter   = new PropertyKey("ShapeProperty", "filter.parameter", 0.0F, false, false);
    public static final PropertyKey eventTrigger = new PropertyKey("ShapeProperty", "event.trigger", Boolean.FALSE, false, false);
    
    private ShapeProperties() {
    }
}
