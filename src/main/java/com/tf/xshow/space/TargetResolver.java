/*
 * Resolves animation and action targets on one slide to objects. A time-target element yields the
 * shape it names, a sound from the document's sound map, or this resolver for slide targets. A
 * number is looked up as a shape id on the slide, then in its layout, then in that layout's
 * master. A placeholder found only on the layout or the master is mapped to the slide's own title
 * shape or first body shape. A string starting with "slide" resolves to this resolver, and any
 * other input resolves to null.
 */
package com.tf.xshow.space;

import com.tf.chameleon.ITargetResolver;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.showviewer.doc.SlideLayout;
import com.tf.showviewer.doc.anim.CTEmbeddedWAVAudioFile;
import com.tf.showviewer.doc.anim.CTTLShapeTargetElement;
import com.tf.showviewer.doc.anim.CTTLTimeTargetElement;
import com.tf.showviewer.util.PlaceholderUtil;
import com.tf.showviewer.util.SlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A resolver for showing targets.
 */
class TargetResolver implements ITargetResolver {

    /**
     * The slide whose shapes, layout and master are searched.
     */
    final SlideNode context;

    TargetResolver(SlideNode context, ITargetResolver parent) {
        this.context = context;
    }

    public Object resolveTarget(final Object t) {
        Object result = null;

        if (t instanceof CTTLTimeTargetElement) {
            CTTLTimeTargetElement tgt = (CTTLTimeTargetElement) t;
            CTTLShapeTargetElement shapeEl = tgt.getShapeTarget();
            if (shapeEl != null) {
                // Re-enters resolveTarget with the shape id, so it goes through the same id
                // branches as a direct call.
                result = resolveTarget(shapeEl.getShapeId());
            } else {
                CTEmbeddedWAVAudioFile wavAudio = tgt.getSoundTarget();
                if (wavAudio != null) {
                    // Sounds are looked up in the document's sound map by relationship id.
                    result = SlideNode.getDocument(context).getSoundMap().get(wavAudio.getRelationshipId());
                } else if (tgt.getSlideTarget() != null) {
                    // A slide target resolves to this resolver, and an OLE target, like any
                    // unmatched element, resolves to null.
                    result = this;
                } else if (tgt.getOleObjectTarget() != null) {
                    result = null;
                }
            }
        } else if (t instanceof Number) {
            // Any Number is widened to long, so Integer 5 and Long 5 find the same shape.
            result = findShapeById(((Number) t).longValue());
        } else if (t instanceof String) {
            // a string like "slide1" or "slide12"
            if (((String) t).startsWith("slide")) {
                result = this;
            }
        }

        return result;
    }

    /**
     * @param id
     * @return the shape with the given id, or null if none is found.
     */
    private IShape findShapeById(Long id) {
        // The slide's own shapes are searched first. Layout, master and placeholder mapping apply
        // only when this lookup fails.
        IShape shape = context.findShapeById(id);
        if (shape == null) {
            SlideLayout layout = SlideNode.getLayoutResolver(context).getLayout(context);
            if (layout != null) {
                shape = layout.findShapeById(id);

                // Still not found? Look it up one level further up.
                if (shape == null) {
                    // Searches the master of the layout; this runs only when a layout exists.
                    shape = SlideNode.getMasterResolver(context).getMaster(layout).findShapeById(id);
                }
            }

            // The target id could reference a shape holder.
            if (shape != null) {
                // A found placeholder of title type is replaced by the slide's title shape, and
                // one of body type by the first body shape. Other placeholder types, and
                // non-placeholders, return the layout or master shape itself.
                int placeholderType = PlaceholderUtil.getPlaceholderType(shape);
                if (PlaceholderUtil.isPlaceholder(shape)) {
                    if (PlaceholderUtil.isTitleType(placeholderType)) {
                        shape = titleShape();

                    } else if (PlaceholderUtil.isBodyType(placeholderType)) {
                        shape = bodyShapeAt(0);
                    }
                }
            }
        }

        return shape;
    }

    /**
     * @return the first shape of the slide if it qualifies, otherwise null.
     */
    private IShape titleShape() {
        IShape found = null;

        // Only the slide's first shape is checked, and null is returned when it is not a title
        // shape.
        IShape child = SlideUtil.getShape(context, 0);
        if (PlaceholderUtil.isTitleShape(child)) {
            found = child;
        }

        return found;
    }

    /**
     * Retrieves a body shape at the specified index.
     */
    private IShape bodyShapeAt(int idx) {
        IShape child = null;

        List list = listBodyShapes();
        // An index at or past the count of body shapes returns null; for example, index 0 on a
        // slide with no body shapes.
        if (list.size() > idx) {
            child = (IShape) list.get(idx);
        }
        return child;
    }

    /**
     * @return the qualifying shapes of the slide, in order.
     */
    private List listBodyShapes() {
        // Keeps the body shapes in slide order, so index 0 is the earliest one.
        IShapeList shapeList = SlideUtil.getShapeList(context);
        final int shapeCount = shapeList.getShapeCount();

        List list = new ArrayList(shapeCount);
        for (int i = 0; i < shapeCount; i++) {
            IShape child = shapeList.getShape(i);
            if (PlaceholderUtil.isBodyShape(child)) {
                list.add(child);
            }
        }
        return list;
    }
}
