/*
 * Answers timing questions about a built slide timeline. findMainSequence picks the first sequence
 * node whose type is the main sequence. getAdvanceStamps uses that node, asks isClickStep of each
 * top-level step and, when none waits for a click, calls getExtent for the sequence's length.
 * getExtent recurses through containers, summing the children of a sequence and taking the maximum
 * over other containers; unresolved or null stamps count as zero through millis. Every node passed
 * in is cast to ShowTimeNodeAdapter or one of its container subclasses.
 */
package com.tf.xshow.time;

import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimeNodes;
import com.tf.chameleon.util.TimeStamp;
import com.tf.showviewer.doc.anim.AnimTime;
import com.tf.showviewer.doc.anim.CTTLTimeCondition;
import com.tf.showviewer.doc.anim.CTTLTimeConditionList;
import com.tf.showviewer.doc.anim.STTLTimeNodeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Queries on a slide timeline built by {@link TimelineBuilder}.
 */
public final class TimelineUtil {

     private TimelineUtil() {
     }

     /**
      * Returns the first sequence of type MAIN_SEQUENCE, or null.
      */
     public static TimeNode findMainSequence(TimeNode timeline) {
          if (timeline != null) {
               // Returns the first match in the order selectByType yields it; any later main
               // sequence is ignored.
               for (Iterator it = TimeNodes.selectByType(timeline, SequenceTimeNode.class).iterator(); it.hasNext();) {
                    SequenceTimeNode seq = (SequenceTimeNode) it.next();
                    if (STTLTimeNodeType.MAIN_SEQUENCE.equals(seq.getNodeType())) {
                         return seq;
                    }
               }
          }
          return null;
     }

     /**
      * Returns the times at which the slide advances by itself. Empty without a main sequence (the
      * plain delay applies); an unresolved stamp when a step waits for a click (the slide advances
      * at the end of the main sequence); otherwise the later of the delay and the end of the
      * animations.
      */
     public static List getAdvanceStamps(TimeNode timeline, TimeStamp delay) {
          List stamps = new ArrayList(1);
          TimeNode main = findMainSequence(timeline);
          // A childless main sequence is treated like a missing one: the list stays empty.
          if (main != null && !((ContainerTimeNode) main).getChildren().isEmpty()) {
               boolean click = false;
               for (Iterator it = ((ContainerTimeNode) main).getChildren().iterator(); it.hasNext();) {
                    // Every child is tested, and a single click step among them is enough to make
                    // the advance unresolved.
                    click |= isClickStep((TimeNode) it.next());
               }
               if (click) {
                    stamps.add(TimeStamp.UNRESOLVED);
               } else {
                    // Example: a 3000 ms delay with animations ending at 1200 ms gives 3000; a
                    // null or unresolved delay counts as 0, giving 1200.
                    stamps.add(TimeStamp.ofMillis(Math.max(millis(delay), getExtent(main))));
               }
          }
          return stamps;
     }

     /**
      * Whether the node waits for a click: all its start conditions have an indefinite delay and
      * no event. A condition with an event or a finite delay starts it by itself.
      */
     public static boolean isClickStep(TimeNode node) {
          CTTLTimeConditionList conds = ((ShowTimeNodeAdapter) node).getNode().getStartConditions();
          boolean click = false;
          // A null condition list skips the loop, as an empty one does, so a node without start
          // conditions is not a click step.
          for (int i = 0; conds != null && i < conds.size(); i++) {
               CTTLTimeCondition cond = conds.get(i);
               AnimTime delay = cond.getDelay();
               // The first condition that has an event, no delay or a finite delay ends the check
               // with false.
               if (cond.getEvent() != null || delay == null || !delay.isIndefinite()) {
                    return false;
               }
               click = true;
          }
          return click;
     }

     /**
      * Milliseconds from the node's begin to its end: children of a sequence add up, children of
      * a parallel container overlap. Indefinite times count as 0.
      */
     public static long getExtent(TimeNode node) {
          ShowTimeNodeAdapter adapter = (ShowTimeNodeAdapter) node;
          long extent = 0;
          if (adapter instanceof ContainerTimeNode) {
               for (Iterator it = ((ContainerTimeNode) adapter).getChildren().iterator(); it.hasNext();) {
                    long child = getExtent((TimeNode) it.next());
                    // Example: children of 500 and 800 ms give 1300 under a sequence and 800 under
                    // a parallel container.
                    extent = adapter instanceof SequenceTimeNode ? extent + child : Math.max(extent, child);
               }
          } else {
               extent = millis(adapter.getDuration());
          }
          // The node's own begin offset is added on top, so offsets build up down the tree.
          return millis(adapter.getBeginOffset()) + extent;
     }

     private static long millis(TimeStamp stamp) {
          return stamp != null && stamp.isResolved() ? stamp.getMillis() : 0;
     }
}
