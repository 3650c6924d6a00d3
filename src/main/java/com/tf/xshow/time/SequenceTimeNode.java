/*
 * Adapts a sequence node for the timing engine. It turns the node's next and previous condition
 * lists into timing conditions and maps its next and previous action types to seek action classes.
 * The casts of timeNode hold because the constructor only accepts a CTTLTimeNodeSequence.
 */
package com.tf.xshow.time;

import com.tf.chameleon.time.SeekNextAction;
import com.tf.chameleon.time.SeekPreviousAction;
import com.tf.chameleon.time.TimeSequence;
import com.tf.showviewer.doc.anim.CTTLTimeNodeSequence;
import com.tf.showviewer.doc.anim.STTLNextActionType;
import com.tf.showviewer.doc.anim.STTLPreviousActionType;

import java.util.List;

/**
 * Adapts a sequence time node.
 */
public class SequenceTimeNode extends ContainerTimeNode implements TimeSequence {
     
     /**
      * Creates a new sequence with the specified time node.
      * @param timeNode a nested time node
      */
     public SequenceTimeNode(CTTLTimeNodeSequence timeNode, ContainerTimeNode parentContainer, Long nodeId) {
          super(timeNode, parentContainer, nodeId);
     }
     
     public List getNextNodes() {
          // Builds a fresh list on each call, and conditions that translate to null are dropped.
          return buildConditions(
               this,
               ((CTTLTimeNodeSequence) timeNode).getNextConditions()
          );
     }
     
     public List getPreviousNodes() {
          return buildConditions(
               this,
               ((CTTLTimeNodeSequence) timeNode).getPreviousConditions()
          );
     }
     
     public Class getNextActionClass() {
          STTLNextActionType action = ((CTTLTimeNodeSequence) timeNode).getNextAction();
          // Switching on a null enum would throw NullPointerException, so a missing action is
          // replaced before the switch.
          if (action == null) {
               // default is STTLNextActionType#NONE
               action = STTLNextActionType.NONE;
          }
          Class clazz = null;
          // Only SEEK maps to a class; NONE and every other value return null.
          switch(action) {
               case SEEK: clazz = SeekNextAction.class; break;
          }
          
          return clazz;
     }
     
     public Class getPreviousActionClass() {
          STTLPreviousActionType action = ((CTTLTimeNodeSequence) timeNode).getPreviousAction();
          if (action == null) {
               // defaults to SKIP_TIMED
               action = STTLPreviousActionType.SKIP_TIMED;
          }
          Class clazz = null;
          // As with the next action, only SEEK yields a class, so the SKIP_TIMED default also
          // returns null.
          switch(action) {
               case SEEK: clazz = SeekPreviousAction.class; break;
          }
          
          return clazz;
     }
     
}
