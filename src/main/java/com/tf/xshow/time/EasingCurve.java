package com.tf.xshow.time;

import com.tf.chameleon.time.Easing;
import com.tf.chameleon.util.CubicBezier;
import com.tf.chameleon.util.CurveFunction;
import com.tf.showviewer.doc.anim.AnimPercentage;
import com.tf.showviewer.doc.anim.ShowTimeNode;

/**
 * Simple implementation of a {@link Easing} based
 * on a formula curve and start/end percentage.
 */
public class EasingCurve extends Easing {
     
     private final CurveFunction curve;
     
     private final CubicBezier easing;
     
     private final boolean reverse;
     
     /**
      * Instances come only from create, which returns null when curve, easing and reverse are all
      * absent.
      */
     private EasingCurve(CurveFunction curve, CubicBezier easing, boolean reverse) {
          this.curve = curve;
          this.easing = easing;
          this.reverse = reverse;
     }
     
     /**
      * The order is fixed: reflect, then the formula curve, then acceleration/deceleration.
      * Swapping the last two changes the result.
      */
     protected double ease(double time) {
          double t = reflect(time);
          // first apply curve easing
          if (curve != null) {
               t = curve.apply(t);
          }
          // then apply acceleration/ deceleration easing
          if (easing != null) {
               t = easing.interpolate(t);
          }
          return t;
     }
     
     /**
      * Folds [0,1] into a forth-and-back ramp. 0.25 gives 0.5, 0.5 gives 1, 0.75 gives 0.5 and 1
      * gives 0.
      */
     private double reflect(double time) {
          double t = time;
          if (reverse) {
               if (time > 0.5) {
                    t = -2.0 * time + 2.0;
               } else {
                    t = 2.0 * time;
               }
          }
          return t;
     }
     
     /**
      * Creates an easing curve from an {@link ShowTimeNodeAdapter},
      * using the formula curve and acceleration/deceleration.
      * @param node a adapter, may be {@code null}
      * @return an easing curve, {@code null} if no curve could be created
      */
     public static EasingCurve fromNode(ShowTimeNodeAdapter node) {
          EasingCurve curve = null;
                    
          if (node != null) {
               ShowTimeNode timeNode = node.getNode();
               if (timeNode != null) {
                    curve = create(
                         timeNode.getFormula(),
                         timeNode.getAcceleration(),
                         timeNode.getDeceleration(),
                         timeNode.getAutoReverse()
                    );
               }
          }
          return curve;
     }
     
     /**
      * Creates an easing curve from the specified values.
      * @param formula the formula curve, may be {@code null}
      * @param accel the acceleration percentage, may be {@code null}
      * @param decel the deceleration percentage, may be {@code null}
      * @param reverse whether the easing runs forth and back, may be {@code null}
      * @return an easing curve or {@code null}
      */
     public static EasingCurve create(String formula, AnimPercentage accel, AnimPercentage decel, Boolean reverse) {
          EasingCurve result = null;
          CurveFunction curve = parseCurve(formula);
          CubicBezier easing = fromPercentages(accel, decel);
          // A null reverse counts as false.
          boolean reversed = Boolean.TRUE.equals(reverse);
          // When there is nothing to apply, the result is null rather than an identity curve.
          if (curve != null || easing != null || reversed) {
               result = new EasingCurve(curve, easing, reversed);
          }
          return result;
     }
     
     /**
      * Parses a formula curve from a string.
      * The string is composed of at least two x/y pairs separated by ";".
      * Each pair is separated by a ",".
      * @param formula a formula string
      * @return the formula curve, may be {@code null}
      */
     private static CurveFunction parseCurve(String formula) {
          CurveFunction curve = null;
          if (formula != null) {
               // split drops trailing empty strings, so "0,0;1,1;" still yields two pairs. A
               // single pair yields no curve.
               String[] pairs = formula.split(";");
               
               int numPairs = pairs.length;
               if (numPairs > 1) {
                    // Two doubles per pair, x then y: "0,0;0.5,0.8;1,1" gives {0,0,0.5,0.8,1,1}.
                    double[] points = new double[2*numPairs];
                    for (int i = 0; i < numPairs; i++) {
                         String[] coords = pairs[i].split(",");
                         if (coords.length == 2) {
                              // A non-numeric coordinate throws NumberFormatException out of
                              // create.
                              points[2*i] = Double.valueOf(coords[0]);
                              points[2*i + 1] = Double.valueOf(coords[1]);
                         } else {
                              points = null;
                              break;
                         }
                    }
                    if (points != null) {
                         curve = new CurveFunction(points);
                    }
               }
          }
          return curve;
     }
     
     /**
      * Creates an easing curve based on acceleration/ deceleration percentages.
      * @param accel the acceleration percentage, may be {@code null}
      * @param decel the deceleration percentage, may be {@code null}
      * @return an easing curve or {@code null} if no curve could be created.
      */
     private static CubicBezier fromPercentages(AnimPercentage accel, AnimPercentage decel) {
          CubicBezier easing = null;
          if (accel != null || decel != null) {
               // fill values
               float af = accel != null ? accel.getFraction() : 0;
               float dc = decel != null ? decel.getFraction() : 0;
               // ensure [0..1]
               af = Math.max(0f, Math.min(af, 1f));
               dc = Math.max(0f, Math.min(dc, 1f));
               
               // at least one value must be > 0
               if (af > 0 || dc > 0) {
                    // create easing curve
                    double x0 = 0;
                    double y0 = 0;
                    // Control points are (0,0),(af,0),(1-dc,1),(1,1). Accel 0.3 and decel 0.2
                    // give (0,0),(0.3,0),(0.8,1),(1,1).
                    double x1 = af;
                    double y1 = 0;
                    double x2 = (1.0 - dc);
                    double y2 = 1d;
                    double x3 = 1d;
                    double y3 = 1d;
                    easing = new CubicBezier(
                         new double[] { x0, y0, x1, y1, x2, y2, x3, y3 }
                    );
               }
          }
          return easing;
     }
}
