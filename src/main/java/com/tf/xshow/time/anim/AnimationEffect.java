/*
 * Wraps one behaviour node of the show timeline and replays its final state onto a shape.
 * getEffectClass walks up the container chain for a preset class, and isEntrance combines it with
 * getEndVisibility, which reads either a set of style.visibility or an in/out transition. applyEnd
 * delegates to applyValue, which sets visibility first, stops for auto-reversing nodes, and
 * otherwise dispatches on the behaviour type: motion, scale, rotation or a plain animate handled
 * by applyAnimate. Motion paths and "to" values are measured from the parent shape when the target
 * is a SlideShape that has one; "by" values start from the shape's current state.
 */
package com.tf.xshow.time.anim;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShape;
import com.tf.showviewer.doc.anim.CTTLAnimateBehavior;
import com.tf.showviewer.doc.anim.CTTLAnimateEffectBehavior;
import com.tf.showviewer.doc.anim.CTTLAnimateMotionBehavior;
import com.tf.showviewer.doc.anim.CTTLAnimateRotationBehavior;
import com.tf.showviewer.doc.anim.CTTLAnimateScaleBehavior;
import com.tf.showviewer.doc.anim.CTTLBehavior;
import com.tf.showviewer.doc.anim.CTTLSetBehavior;
import com.tf.showviewer.doc.anim.CTTLTimeAnimateValue;
import com.tf.showviewer.doc.anim.STTLTimeNodePresetClassType;
import com.tf.showviewer.doc.anim.ShowTimeNode;
import com.tf.xshow.space.SlideElement;
import com.tf.xshow.space.SlideShape;
import com.tf.xshow.time.ContainerTimeNode;
import com.tf.xshow.time.ShowTimeNodeAdapter;
import com.tf.xshow.time.anim.value.AnimatedValue;
import com.tf.xshow.time.anim.value.HeightAnimatedValue;
import com.tf.xshow.time.anim.value.PositionAnimatedValue;
import com.tf.xshow.time.anim.value.SizeAnimatedValue;
import com.tf.xshow.time.anim.value.WidthAnimatedValue;
import com.tf.xshow.time.anim.value.XPositionAnimatedValue;
import com.tf.xshow.time.anim.value.YPositionAnimatedValue;

import java.awt.geom.Point2D;
import java.util.List;

/**
 * A leaf of the timeline: one behaviour (set, anim, animEffect, animMotion, animScale...) on a
 * target. The show applies its end value at once; there is no frame-by-frame tweening.
 */
public class AnimationEffect extends ShowTimeNodeAdapter {

     /**
      * Attribute name that marks a set behaviour as a visibility change.
      */
     private static final String VISIBILITY = "style.visibility";

     public AnimationEffect(ShowTimeNode timeNode, ContainerTimeNode parentContainer, Long nodeId) {
          super(timeNode, parentContainer, nodeId);
     }

     /**
      * The behaviour's target element (a CTTLTimeTargetElement), or null.
      */
     public Object getTarget() {
          // Only CTTLBehavior nodes carry a target; containers and other nodes give null.
          return timeNode instanceof CTTLBehavior ? ((CTTLBehavior) timeNode).getTarget() : null;
     }

     /**
      * The preset class of the effect this behaviour belongs to: the nearest one up the tree.
      */
     public STTLTimeNodePresetClassType getEffectClass() {
          ShowTimeNodeAdapter node = this;
          // Climbs until a node has a preset class; when getContainer runs out first, the result
          // is null.
          while (node != null && node.getPresetClass() == null) {
               node = (ShowTimeNodeAdapter) node.getContainer();
          }
          return node != null ? node.getPresetClass() : null;
     }

     /**
      * Whether the target is hidden until this behaviour runs.
      */
     public boolean isEntrance() {
          // A behaviour that ends with its target visible counts as an entrance even outside an
          // entrance preset.
          return STTLTimeNodePresetClassType.ENTRANCE.equals(getEffectClass())
                    || Boolean.TRUE.equals(getEndVisibility());
     }

     /**
      * TRUE when the behaviour ends with its target shown, FALSE when hidden, null when it does
      * not change visibility.
      */
     public Boolean getEndVisibility() {
          Object to = null;
          if (timeNode instanceof CTTLSetBehavior && animates(VISIBILITY)) {
               // Only a set of style.visibility is read; a set of any other attribute leaves to as
               // null.
               to = ((CTTLSetBehavior) timeNode).getTo();
          } else if (timeNode instanceof CTTLAnimateEffectBehavior) {
               String transition = ((CTTLAnimateEffectBehavior) timeNode).getTransition();
               // Transition "in" maps to visible and "out" to hidden; anything else means no
               // change.
               to = "in".equals(transition) ? "visible" : "out".equals(transition) ? "hidden" : null;
          }
          // The strings are compared exactly, so "Visible" or any other spelling gives null.
          return "visible".equals(to) ? Boolean.TRUE : "hidden".equals(to) ? Boolean.FALSE : null;
     }

     /**
      * Applies the end value of this behaviour to the shape: its visibility, its position (motion
      * paths and ppt_x/ppt_y), its size (scale and ppt_w/ppt_h), its rotation. Sizes and
      * positions are fractions of the slide; motion paths and "to" scales count from the
      * original shape.
      */
     public void applyEnd(IShape shape) {
          applyValue(shape);
          // The flag is set after every application, whether or not applyValue changed anything.
          if (shape instanceof SlideShape) {
               ((SlideShape) shape).setBoundsDirty(true);
          }
     }

     private void applyValue(IShape shape) {
          Boolean visible = getEndVisibility();
          if (visible != null && shape instanceof SlideElement) {
               ((SlideElement) shape).setVisible(visible.booleanValue());
          }
          // Visibility is applied before this return, so an auto-reversing node still shows or
          // hides its target but never moves, scales or rotates it.
          if (Boolean.TRUE.equals(timeNode.getAutoReverse())) {
               return; // it plays back to where it began
          }
          // original is the shape that values are measured from: the SlideShape's parent shape
          // when it has one, otherwise the shape itself.
          IShape original = shape instanceof SlideShape ? ((SlideShape) shape).getParentShape() : null;
          if (original == null) {
               original = shape;
          }
          if (timeNode instanceof CTTLAnimateMotionBehavior) {
               CTTLAnimateMotionBehavior motion = (CTTLAnimateMotionBehavior) timeNode;
               PositionAnimatedValue position = new PositionAnimatedValue(true, false);
               Point2D end = getPathEnd(motion.getPath());
               Point2D.Double p;
               // A path end or a "to" point is an offset from the original's position; "by" is an
               // offset from the shape's current position; with none of them, nothing moves.
               if (end != null || motion.getTo() != null) {
                    p = position.getPoint(original);
                    // The path end wins over "to" when both are present.
                    end = end != null ? end : motion.getTo();
               } else if (motion.getBy() != null) {
                    p = position.getPoint(shape);
                    end = motion.getBy();
               } else {
                    return;
               }
               // Example: an original at (0.2, 0.3) with path end (0.25, 0.1) puts the shape at
               // (0.45, 0.4).
               position.setPoint(shape, new Point2D.Double(p.x + end.getX(), p.y + end.getY()));
          } else if (timeNode instanceof CTTLAnimateScaleBehavior) {
               CTTLAnimateScaleBehavior scale = (CTTLAnimateScaleBehavior) timeNode;
               SizeAnimatedValue size = new SizeAnimatedValue(true);
               // "to" takes precedence over "by"; both are per-axis factors.
               Point2D factor = scale.getTo() != null ? scale.getTo() : scale.getBy();
               if (factor != null) {
                    // Example: a "to" of (2, 2) on an original 0.1 by 0.2 gives 0.2 by 0.4; "by"
                    // multiplies the shape's current size instead.
                    Point2D.Double s = size.getPoint(scale.getTo() != null ? original : shape);
                    size.setPoint(shape, new Point2D.Double(s.x * factor.getX(), s.y * factor.getY()));
               }
          } else if (timeNode instanceof CTTLAnimateRotationBehavior && shape instanceof DrawingShape) {
               CTTLAnimateRotationBehavior rotation = (CTTLAnimateRotationBehavior) timeNode;
               // "to" sets an absolute angle and overrides "by", which adds to the current
               // rotation.
               if (rotation.getTo() != null) {
                    ((DrawingShape) shape).setRotation(rotation.getTo().doubleValue());
               } else if (rotation.getBy() != null) {
                    ((DrawingShape) shape).setRotation(shape.getRotation() + rotation.getBy().doubleValue());
               }
          } else if (timeNode instanceof CTTLAnimateBehavior) {
               applyAnimate((CTTLAnimateBehavior) timeNode, shape);
          }
     }

     /**
      * ppt_x, ppt_y, ppt_w and ppt_h take the last key frame or the "to" value when it is a plain
      * number; formulas ("#ppt_x") leave the shape as it is.
      */
     private void applyAnimate(CTTLAnimateBehavior anim, IShape shape) {
          List values = anim.getValues();
          // With key frames, the last frame's value is used and "to" is ignored.
          String to = values.isEmpty() ? anim.getTo() : ((CTTLTimeAnimateValue) values.get(values.size() - 1)).getValue();
          Double value = parseNumber(to);
          // Non-numeric values such as formulas stop here without touching the shape.
          if (value == null) {
               return;
          }
          AnimatedValue target = null;
          // Attributes are tested in this order, so only the first match among ppt_x, ppt_y, ppt_w
          // and ppt_h is applied.
          if (animates("ppt_x")) {
               target = new XPositionAnimatedValue(true);
          } else if (animates("ppt_y")) {
               target = new YPositionAnimatedValue(true);
          } else if (animates("ppt_w")) {
               target = new WidthAnimatedValue(true);
          } else if (animates("ppt_h")) {
               target = new HeightAnimatedValue(true);
          } else if ((animates("r") || animates("style.rotation")) && shape instanceof DrawingShape) {
               ((DrawingShape) shape).setRotation(value.doubleValue());
          }
          if (target != null) {
               // target stays null for rotation, which is set directly in the branch above, and
               // for unrecognised attributes.
               target.setValue(shape, value);
          }
     }

     private boolean animates(String attribute) {
          return ((CTTLBehavior) timeNode).getBehavior().getAttributeNames().contains(attribute);
     }

     private static Double parseNumber(String s) {
          try {
               // Surrounding whitespace is trimmed before parsing; null input gives null.
               return s != null ? Double.valueOf(s.trim()) : null;
          } catch (NumberFormatException e) {
               return null;
          }
     }

     /**
      * The end point of a motion path ("M 0 0 L 0.25 0.1 E"): its last coordinate pair, or the
      * first when the path is closed with Z. Null without a path.
      */
     static Point2D getPathEnd(String path) {
          if (path == null) {
               return null;
          }
          // Splits on runs of whitespace and commas; a token such as a letter joined to a number
          // fails to parse and is treated as a command.
          String[] tokens = path.trim().split("[\\s,]+");
          double[] first = null;
          double[] last = null;
          boolean closed = false;
          // pair is reused for every coordinate pair, which is why each finished pair is cloned.
          double[] pair = new double[2];
          int count = 0;
          for (String token : tokens) {
               Double number = parseNumber(token);
               if (number == null) {
                    // Z sets closed, an E straight after it keeps it set, and any other command
                    // clears it.
                    closed = token.equalsIgnoreCase("z") || (closed && token.equalsIgnoreCase("e"));
                    continue;
               }
               pair[count++] = number.doubleValue();
               if (count == 2) {
                    last = pair.clone();
                    // first keeps the first complete pair, for use when the path is closed.
                    first = first == null ? last : first;
                    count = 0;
                    // A number after Z reopens the path, so only a trailing Z selects the first
                    // point.
                    closed = false;
               }
          }
          // Example: "M 0 0 L 0.25 0.1 E" ends at (0.25, 0.1) and "M 0 0 L 1 1 Z E" ends at (0,
          // 0); a lone odd number at the end is dropped.
          double[] end = closed ? first : last;
          return end == null ? null : new Point2D.Double(end[0], end[1]);
     }
}
