/*
 * Wraps a document time node and exposes it to the timing engine. It converts durations, offsets,
 * percentages, fill and restart types and trigger conditions into engine values. Identifiers join
 * the adapter's nodeId with the node's own or runtime id as "nodeId:id". Node-triggered conditions
 * use the same form, so they can refer to sibling adapters built with that nodeId. Start
 * conditions added through addCondition replace those read from the document, and the easing is
 * computed once at construction.
 */
package com.tf.xshow.time;

import com.tf.chameleon.time.Easing;
import com.tf.chameleon.time.EventCondition;
import com.tf.chameleon.time.FillBehavior;
import com.tf.chameleon.time.NodeCondition;
import com.tf.chameleon.time.OffsetCondition;
import com.tf.chameleon.time.RestartBehavior;
import com.tf.chameleon.time.TimeCondition;
import com.tf.chameleon.time.TimeContainer;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.util.Measure;
import com.tf.chameleon.util.TimeStamp;
import com.tf.showviewer.doc.anim.AnimPercentage;
import com.tf.showviewer.doc.anim.AnimTime;
import com.tf.showviewer.doc.anim.CTTLShapeTargetElement;
import com.tf.showviewer.doc.anim.CTTLTimeCondition;
import com.tf.showviewer.doc.anim.CTTLTimeConditionList;
import com.tf.showviewer.doc.anim.CTTLTimeTargetElement;
import com.tf.showviewer.doc.anim.CTTLTriggerTimeNodeID;
import com.tf.showviewer.doc.anim.STTLTimeNodeFillType;
import com.tf.showviewer.doc.anim.STTLTimeNodePresetClassType;
import com.tf.showviewer.doc.anim.STTLTimeNodeRestartType;
import com.tf.showviewer.doc.anim.STTLTimeNodeType;
import com.tf.showviewer.doc.anim.STTLTriggerEvent;
import com.tf.showviewer.doc.anim.ShowTimeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base adapter for a {@link ShowTimeNode}.
 */
public abstract class ShowTimeNodeAdapter implements TimeNode {
     
     /**
      * Most getters read this node on each call; only the easing is captured once.
      */
     protected final ShowTimeNode timeNode;
     
     /**
      * Used as the prefix in getId and in the node references of built conditions.
      */
     protected final Long nodeId;
     
     protected final Easing easingCurve;
     
     protected final ContainerTimeNode parentContainer;
     
     /**
      * When set, it replaces the node's own id in getId.
      */
     protected Long runtimeId;
     
     /**
      * Stays null until addCondition first adds a condition. From then on, getStartConditions
      * returns this list instead of the document's start conditions.
      */
     protected List conditions;
     
     public ShowTimeNodeAdapter(ShowTimeNode timeNode, ContainerTimeNode parentContainer, Long nodeId) {
          this.timeNode = timeNode;
          this.parentContainer = parentContainer;
          this.nodeId = nodeId;
          // Must run after timeNode is assigned, because EasingCurve.fromNode reads it back
          // through getNode. The result is null when the node gives no parsable formula curve, no
          // positive acceleration or deceleration and no auto-reverse.
          this.easingCurve = EasingCurve.fromNode(this);
     }
     
     public ShowTimeNode getNode() {
          return timeNode;
     }
     
     public Object getId() {
          // For example, nodeId 3 with node id 7 gives "3:7", and it gives "3:12" once runtimeId
          // 12 is set.
          return nodeId + ":" + resolveId();
     }
     
     public String getName() {
          return timeNode.getName();
     }
     
     public List getStartConditions() {
          // Returns the stored list itself when conditions were added; otherwise it builds a new
          // list from the document on each call.
          return conditions != null ? conditions : buildConditions(this, timeNode.getStartConditions());
     }
     
     public List getEndConditions() {
          return buildConditions(this, timeNode.getEndConditions());
     }
     
     public Map getProperties() {
          // Always an empty immutable map, so the adapter contributes no properties.
          return Collections.emptyMap();
     }
     
     public TimeStamp getDuration() {
          AnimTime duration = timeNode.getDuration();
          // A missing duration falls back to AnimTime.DEFAULT without doubling; only an explicit
          // duration is doubled.
          if (duration != null) {
               // autoreverse doubles the duration
               if (isAutoReverse()) {
                    // For example, 500 ms with auto-reverse becomes 1000 ms.
                    duration = AnimTime.valueOf(2L * duration.getValue());
               }
          } else {
               duration = AnimTime.DEFAULT;
          }
          return toTimeValue(duration);
     }
     
     public TimeStamp getBeginOffset() {
          // Null when the node has no begin time.
          return toTimeValue(timeNode.getBeginTime());
     }
     
     public Measure getFrom() {
          // Converted to seconds, so 1500 gives 1.5.
          return toSecondsValue(timeNode.getFrom());
     }
     
     public TimeStamp getEndOffset() {
          return null;
     }
     
     public TimeStamp getRepeatDuration() {
          // not supported
          return null; 
     }
     
     public FillBehavior getFillBehavior() {
          FillBehavior fill = null;

          STTLTimeNodeFillType fillType = timeNode.getFill();
          // The null check is needed because switching on a null enum throws NullPointerException.
          // An unset fill stays null, so callers can fall back on getDefaultFill.
          if (fillType != null) {
               switch (fillType) {
                    case FREEZE: fill = FillBehavior.FREEZE; break;
                    case HOLD: fill = FillBehavior.HOLD; break;
                    case REMOVE: fill = FillBehavior.REMOVE; break;
                    case TRANSITION: fill = FillBehavior.TRANSITION; break;
               }
          }
          
          return fill;
     }
     
     public FillBehavior getDefaultFill() {
          return FillBehavior.REMOVE;
     }
     
     public RestartBehavior getRestartBehavior() {
          // As with fill, an unset restart type yields null; unlike fill, getDefaultRestart offers
          // no fallback value.
          STTLTimeNodeRestartType restartType = timeNode.getRestart();
          RestartBehavior restart = null;
          if (restartType != null) {
               switch (restartType) {
                    case ALWAYS: restart = RestartBehavior.ALWAYS; break;
                    case WHEN_NOT_ACTIVE: restart = RestartBehavior.WHENNOTACTIVE; break;
                    case NEVER: restart = RestartBehavior.NEVER; break;
               }
          }
          return restart;
     }
     
     public RestartBehavior getDefaultRestart() {
          return null;
     }
     
     /**
      * The value is read from the node's acceleration. Indefinite becomes Measure.INDEFINITE.
      */
     public Measure getAccelerationPercent() {
          // Null when the node has no acceleration. Otherwise the raw value goes to
          // Measure.percent unchanged, unlike the clamped fraction that the easing curve uses.
          return toPercentValue(timeNode.getAcceleration());
     }
     
     public Easing getEasing() {
          return easingCurve;
     }
     
     public TimeContainer getContainer() {
          return parentContainer;
     }
     
     public String getPresetId() {
          return timeNode.getPresetId();
     }

     @Override
     public String toString() {
          return "XShowTimeNode(" + timeNode.toString() + ")";
     }
     
     /**
      * Returns the node type of the underlying time node.
      */
     public STTLTimeNodeType getNodeType() {
          return timeNode.getNodeType();
     }
     
     public Integer getPresetSubtype() {
          return  timeNode.getPresetSubtype();
     }
     
     public STTLTimeNodePresetClassType getPresetClass() {
          return timeNode.getPresetClass();
     }
     
     /**
      * Returns the ID assigned to this node on creation.
      * @return the node ID
      */
     public Long getNodeId() {
          return nodeId;
     }
     
     /**
      * Resolve an unique identifier of the node. If {@link #runtimeId} is
      * set, it will be returned instead of the underlying {@code timeNode#getId()}.
      * @return a shape id
      */
     Object resolveId() {
          Object id;
          if (runtimeId != null) {
               id = runtimeId;
          } else {
               id = timeNode.getId();
          }
          return id;
     }
     
     void setRuntimeId(Long runtimeId) {
          // Changes what getId returns from then on; ids already taken from this adapter keep the
          // old value.
          this.runtimeId = runtimeId;
     }
     
     void addCondition(TimeCondition condition) {
          // Null conditions are ignored, so adding null never creates the list or hides the
          // document's start conditions.
          if (condition != null) {
               if (conditions == null) {
                    conditions = new ArrayList(1);
               }
               conditions.add(condition);
          }
     }
     
     /**
      * Whether the time node is set to auto-reverse.
      */
     private boolean isAutoReverse() {
          // A null auto-reverse flag counts as false.
          return Boolean.TRUE.equals(timeNode.getAutoReverse());
     }
     
     /**
      * Transforms the specified condition list into a list of conditions.
      */
     protected static List buildConditions(ShowTimeNodeAdapter node, CTTLTimeConditionList conditionList) {
          List transformed;
          // A null list yields the shared immutable empty list, so callers must not add to the
          // result in that case.
          if (conditionList != null) {
               // Sized to the source list, and the result keeps the source order.
               List<TimeCondition> list = new ArrayList(conditionList.size());
               for (int i = 0; i < conditionList.size(); i++) {
                    TimeCondition transform = buildCondition(node, conditionList.get(i));
                    // Conditions that translate to null are dropped, such as a shape event without
                    // a shape target or an event no case handles. The result can therefore be
                    // shorter than the source list.
                    if (transform != null) {
                         list.add(transform);
                    }
               }
               
               transformed = list;
          } else {
               transformed = Collections.<TimeCondition>emptyList();
          }
          return transformed;
     }
     
     /**
      * Builds the specified condition into one of the various implementations
      * of {@link TimeCondition}.
      * @param node the time node
      * @param condition a condition
      */
     protected static TimeCondition buildCondition(ShowTimeNodeAdapter node, CTTLTimeCondition condition) {
          AnimTime delay = condition.getDelay();
          TimeStamp timing = null; 
          // Without a delay, timing stays null and is passed on as null to the event and node
          // conditions.
          if (delay != null) {
               timing = toTimeValue(delay);
          }
          STTLTriggerEvent event = condition.getEvent();
          TimeCondition result = null;
          if (event != null) {
               // An event that no case handles leaves result null.
               switch (event) {
                    // trigger has a node id assigned
                    case ON_BEGIN: {
                         CTTLTriggerTimeNodeID id = condition.getTimeNodeId();
                         // The referenced node id gets this adapter's nodeId as a prefix. For
                         // example, nodeId 3 and trigger 5 give "3:5", which matches getId of an
                         // adapter built with nodeId 3 whose id is 5. These cases read
                         // getTimeNodeId without a null check, so the condition must carry one.
                         result = NodeCondition.onBegin(
                              node.getNodeId() + ":" + id.getValue(),
                              timing
                         );
                         break;
                    }
                    case ON_END: {
                         CTTLTriggerTimeNodeID id = condition.getTimeNodeId();
                         result = NodeCondition.onEnd(
                              node.getNodeId() + ":" + id.getValue(),
                              timing
                         );
                         break;
                    }
                    case BEGIN_SYNC: {
                         CTTLTriggerTimeNodeID id = condition.getTimeNodeId();
                         // beginSync and endSync also reference a node, but they produce event
                         // conditions rather than node conditions.
                         result = EventCondition.beginSync(
                              node.getNodeId() + ":" + id.getValue(),
                              timing
                         );
                         break;
                    }
                    case END_SYNC: {
                         CTTLTriggerTimeNodeID id = condition.getTimeNodeId();
                         result = EventCondition.endSync(
                              node.getNodeId() + ":" + id.getValue(),
                              timing
                         );
                         break;
                    }
                    
                    // trigger has a shape id assigned
                    case SHAPE_CLICK: {
                         // The shape cases read getTarget without a null check, so the condition
                         // must carry a target. A target without a shape element gives null.
                         CTTLShapeTargetElement element = condition.getTarget().getShapeTarget();
                         if (element != null) {
                              result = EventCondition.shapeClick(element.getShapeId(), timing);
                         }
                         break;
                    }
                    case SHAPE_INK_CLICK: {
                         CTTLShapeTargetElement element = condition.getTarget().getShapeTarget();
                         if (element != null) {
                              result = EventCondition.shapeInkClick(element.getShapeId(), timing);
                         }
                         break;
                    }
                    case SHAPE_VIDEO_MEDIA_BOOKMARK: {
                         CTTLShapeTargetElement element = condition.getTarget().getShapeTarget();
                         if (element != null) {
                              result = EventCondition.shapeMediaBookmark(element.getShapeId(), timing);
                         }
                         break;
                    }
                    case SHAPE_VIDEO_MEDIA_START: {
                         CTTLShapeTargetElement element = condition.getTarget().getShapeTarget();
                         if (element != null) {
                              result = EventCondition.shapeMediaStart(element.getShapeId(), timing);
                         }
                         break;
                    }
                    
                    // trigger may (not) have a shape / slide id assigned
                    case VIDEO_MEDIA_BOOKMARK: {
                         CTTLTimeTargetElement target = condition.getTarget();
                         // Unlike the shape cases, a non-slide target is passed as the whole
                         // target element, not as a shape id.
                         if (target.getSlideTarget() != null) {
                              // a slide target yields a condition without target
                              result = EventCondition.mediaBookmark(null, timing);
                         } else {
                              result = EventCondition.mediaBookmark(target, timing);
                         }
                         break;
                    }
                    case VIDEO_MEDIA_START: {
                         CTTLTimeTargetElement target = condition.getTarget();
                         if (target.getSlideTarget() != null) {
                              result = EventCondition.mediaStart(null, timing);
                         } else {
                              result = EventCondition.mediaStart(target, timing);
                         }
                         break;
                    }
                    case VIDEO_MEDIA_END: {
                         CTTLTimeTargetElement target = condition.getTarget();
                         if (target.getSlideTarget() != null) {
                              result = EventCondition.mediaEnd(null, timing);
                         } else {
                              result = EventCondition.mediaEnd(target, timing);
                         }
                         break;
                    }
               }
          } else {
               // Without an event, a condition with no runtime node becomes an offset from the
               // delay, or IMMEDIATE when there is no delay. With a runtime node the result stays
               // null, and buildConditions drops it.
               if (condition.getRuntimeNode() == null) {
                    if (timing != null) {
                         result = new OffsetCondition(timing);
                    } else {
                         result = OffsetCondition.IMMEDIATE;
                    }
               }
          }
          return result;
     }
     
     
     
     // VALUE TRANSFORMATION
     
     protected static TimeStamp toTimeValue(AnimTime time) {
          TimeStamp stamp = null;
          if (time != null) {
               // An indefinite time takes precedence; otherwise the value is read as milliseconds.
               // A null input gives a null output.
               if (time.isIndefinite()) {
                    stamp = TimeStamp.INDEFINITE;
               } else {
                    stamp = TimeStamp.fromMillis(time.getValue());
               }
          }
          return stamp;
     }
     
     protected static Measure toPercentValue(AnimPercentage percentage) {
          Measure value = null;
          if (percentage != null) {
               // Uses the same null and indefinite handling as toTimeValue, with the raw value
               // taken as a percentage.
               if (percentage.isIndefinite()) {
                    value = Measure.INDEFINITE;
               } else {
                    value = Measure.percent(percentage.getValue());
               }
          }
          return value;
     }
     
     /**
      * Dividing by a float literal keeps the fraction, so 250 gives 0.25 rather than 0.
      */
     protected static Measure toSecondsValue(AnimTime time) {
          Measure value = null;
          if (time != null) {
               if (time.isIndefinite()) {
                    value = Measure.INDEFINITE;
               } else {
                    // OOXML represents base timing in 1/1000 of a second
                    value = Measure.seconds(time.getValue() / 1000.f);
               }
          }
          return value;
     }
}
