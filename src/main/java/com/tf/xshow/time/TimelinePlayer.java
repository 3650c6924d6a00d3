/*
 * Flattens a slide's timeline into three structures at construction: the main sequence's steps, a
 * map from trigger shape and input type to interactive sequence, and a document-ordered list of
 * every effect. reset uses the effect list to restore shapes and the trigger map to mark trigger
 * shapes, then clears progress. nextStep and triggerStep then advance the main cursor and the
 * per-sequence cursors. Every step is applied at once through applyEnd on the shapes that targets
 * resolves. The constructor alone leaves shapes and trigger marks untouched, so reset must run
 * before the first step.
 */
package com.tf.xshow.time;

import com.tf.chameleon.PropertyHolder;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.TimeNode;
import com.tf.drawing.IShape;
import com.tf.showviewer.doc.anim.CTTLTimeCondition;
import com.tf.showviewer.doc.anim.CTTLTimeConditionList;
import com.tf.showviewer.doc.anim.STTLTimeNodeType;
import com.tf.showviewer.doc.anim.STTLTriggerEvent;
import com.tf.xshow.space.SlideElement;
import com.tf.xshow.space.SlideShape;
import com.tf.xshow.time.anim.AnimationEffect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plays a slide timeline step by step: the click steps of the main sequence and the interactive
 * sequences that a click on, or the pointer entering or leaving, a trigger shape starts. A step
 * applies the end values of its effects at once.
 */
public class TimelinePlayer {

     /**
      * Resolves an effect's target, or a trigger's shape id as a Long, to the slide object.
      * Results that are not shapes are skipped.
      */
     private final PropertyHolder targets;
     /** The steps (children) of the main sequence. */
     private final List mainSteps;
     /** Interactive sequences by the id of their trigger shape, as a String, and its input type. */
     private final Map triggers = new HashMap();
     /** Next step index of each interactive sequence. */
     private final Map triggerSteps = new HashMap();
     private final List effects = new ArrayList();
     /**
      * Index into mainSteps of the next step to run; it equals mainSteps.size() once all steps
      * have run.
      */
     private int nextStep;

     /**
      * @param timeline the slide's timeline
      * @param targets resolves effect targets to the slide's shapes
      */
     public TimelinePlayer(TimeNode timeline, PropertyHolder targets) {
          this.targets = targets;
          TimeNode main = TimelineUtil.findMainSequence(timeline);
          // With no main sequence the list is empty, so hasNextStep is false from the start.
          mainSteps = main != null ? ((ContainerTimeNode) main).getChildren() : new ArrayList();
          collect(timeline);
     }

     /**
      * Collects the effects in document order and the interactive sequences with their triggers.
      */
     private void collect(TimeNode node) {
          if (node instanceof AnimationEffect) {
               effects.add(node);
          } else if (node instanceof ContainerTimeNode) {
               if (node instanceof SequenceTimeNode
                         && STTLTimeNodeType.INTERACTIVE_SEQUENCE.equals(((SequenceTimeNode) node).getNodeType())) {
                    CTTLTimeConditionList conds = ((SequenceTimeNode) node).getNode().getStartConditions();
                    for (int i = 0; conds != null && i < conds.size(); i++) {
                         CTTLTimeCondition cond = conds.get(i);
                         InputTimingType type = inputType(cond.getEvent());
                         if (type != null && cond.getTarget() != null && cond.getTarget().getShapeTarget() != null) {
                              // List keys compare by element, so the key built again in
                              // triggerStep finds this entry. If two sequences name the same shape
                              // and input, the later one in document order replaces the earlier.
                              // Example: shape 7 on click gives the key [7, CLICK].
                              triggers.put(Arrays.asList(String.valueOf(cond.getTarget().getShapeTarget().getShapeId()), type), node);
                         }
                    }
               }
               // Interactive sequences are descended into as well, so their effects also join the
               // effects list.
               for (Iterator it = ((ContainerTimeNode) node).getChildren().iterator(); it.hasNext();) {
                    collect((TimeNode) it.next());
               }
          }
     }

     /**
      * Puts the animated shapes back as the document has them, hides the targets whose first
      * effect is an entrance, marks trigger shapes, and runs the steps that start by themselves.
      */
     public void reset() {
          Set seen = new HashSet();
          for (Iterator it = effects.iterator(); it.hasNext();) {
               AnimationEffect effect = (AnimationEffect) it.next();
               Object shape = targets.lookup(effect.getTarget());
               // The seen set means each shape is restored once, and only its first effect decides
               // its starting visibility. An entrance first leaves the shape hidden. Any other
               // first effect leaves the hidden flag that restore set.
               if (shape instanceof SlideShape && seen.add(shape)) {
                    ((SlideShape) shape).restore();
                    if (effect.isEntrance()) {
                         ((SlideElement) shape).setVisible(false);
                    }
               }
          }
          for (Iterator it = triggers.keySet().iterator(); it.hasNext();) {
               List key = (List) it.next();
               // The key holds the id as text, so it is turned back into a Long for the lookup.
               Object shape = targets.lookup(Long.valueOf((String) key.get(0)));
               if (shape instanceof SlideShape) {
                    ((SlideShape) shape).setTrigger((InputTimingType) key.get(1));
               }
          }
          // The cursors go back to the start, so the next trigger on each sequence runs its first
          // step.
          triggerSteps.clear();
          nextStep = 0;
          // Steps before the first click step of the main sequence play now.
          runAutomaticSteps();
     }

     /** Whether a step of the main sequence is left. */
     public boolean hasNextStep() {
          return nextStep < mainSteps.size();
     }

     /**
      * Runs the next step of the main sequence and the steps that follow it by themselves.
      * @return false when no step was left
      */
     public boolean nextStep() {
          if (!hasNextStep()) {
               return false;
          }
          // The cursor moves before the automatic steps run, so they continue from the step after
          // this one.
          run((TimeNode) mainSteps.get(nextStep++));
          runAutomaticSteps();
          return true;
     }

     /** The input a trigger condition's event stands for, or null for one that no input meets. */
     private static InputTimingType inputType(STTLTriggerEvent event) {
          // An ink click counts as a plain click.
          if (event == STTLTriggerEvent.SHAPE_CLICK || event == STTLTriggerEvent.SHAPE_INK_CLICK) {
               return InputTimingType.CLICK;
          } else if (event == STTLTriggerEvent.ON_MOUSE_OVER) {
               return InputTimingType.MOUSE_OVER;
          } else if (event == STTLTriggerEvent.ON_MOUSE_OUT) {
               return InputTimingType.MOUSE_OUT;
          }
          return null;
     }

     /**
      * Runs the next step of the interactive sequence that input of this type on the shape
      * triggers; after its last step the sequence starts over.
      * @param targetId the id of the shape
      * @param type the input on it
      * @return false when the shape triggers no sequence on that input
      */
     public boolean triggerStep(Object targetId, InputTimingType type) {
          List key = Arrays.asList(String.valueOf(targetId), type);
          ContainerTimeNode sequence = (ContainerTimeNode) triggers.get(key);
          if (sequence == null || sequence.getChildren().isEmpty()) {
               return false;
          }
          List steps = sequence.getChildren();
          Integer index = (Integer) triggerSteps.get(key);
          // A missing or exhausted cursor starts over at 0. Example: for steps [click A, after B,
          // click C], the first call runs A and B and stores 2, the next runs C and stores 3, and
          // the next runs A and B again.
          int i = index == null || index.intValue() >= steps.size() ? 0 : index.intValue();
          // The first step runs whatever its kind. The loop then adds the following steps up to,
          // but not including, the next click step.
          run((TimeNode) steps.get(i++));
          while (i < steps.size() && !TimelineUtil.isClickStep((TimeNode) steps.get(i))) {
               run((TimeNode) steps.get(i++));
          }
          triggerSteps.put(key, Integer.valueOf(i));
          return true;
     }

     private void runAutomaticSteps() {
          // Stops at the first click step and leaves the cursor on it for nextStep.
          while (hasNextStep() && !TimelineUtil.isClickStep((TimeNode) mainSteps.get(nextStep))) {
               run((TimeNode) mainSteps.get(nextStep++));
          }
     }

     /**
      * Applies every effect under the node, in document order: effects with and after the
      * previous one belong to the same step.
      */
     private void run(TimeNode node) {
          if (node instanceof AnimationEffect) {
               Object shape = targets.lookup(((AnimationEffect) node).getTarget());
               // Targets that do not resolve to an IShape are skipped without error.
               if (shape instanceof IShape) {
                    ((AnimationEffect) node).applyEnd((IShape) shape);
               }
          } else if (node instanceof ContainerTimeNode) {
               for (Iterator it = ((ContainerTimeNode) node).getChildren().iterator(); it.hasNext();) {
                    run((TimeNode) it.next());
               }
          }
     }
}
