/*
 * Converts a slide's timing tree into adapter nodes with a depth-first walk. The walk chooses the
 * adapter class from the node's type, then recurses into container children in order and attaches
 * each built child to its parent. One counter array is passed through the whole walk, so every
 * node without an id gets a distinct runtime id.
 */
package com.tf.xshow.time;

import com.tf.chameleon.time.TimeNode;
import com.tf.showviewer.doc.anim.CTTLTimeNodeSequence;
import com.tf.showviewer.doc.anim.ShowTimeContainerNode;
import com.tf.showviewer.doc.anim.ShowTimeNode;
import com.tf.xshow.space.SlideNode;
import com.tf.xshow.time.anim.AnimationEffect;

import java.util.List;

/**
 * Builds the timeline of a slide from its timing model: sequences become
 * {@link SequenceTimeNode}s, other containers {@link ParallelTimeNode}s and behaviours
 * {@link AnimationEffect}s.
 */
public final class TimelineBuilder {

     private TimelineBuilder() {
     }

     /**
      * Returns the root of the slide's timeline, or null when the slide has no timing. All nodes
      * share the slide id as nodeId, so their ids read "slideId:id".
      */
     public static TimeNode build(SlideNode slide) {
          ShowTimeNode root = slide.getTiming();
          if (root == null) {
               return null;
          }
          // A one-element array lets all the recursive calls share and decrement one counter.
          long[] runtimeIds = { Long.MAX_VALUE };
          return build(root, null, Long.valueOf(slide.getSlideId()), runtimeIds);
     }

     private static ShowTimeNodeAdapter build(ShowTimeNode node, ContainerTimeNode parent, Long nodeId,
               long[] runtimeIds) {
          ShowTimeNodeAdapter adapter;
          if (node instanceof CTTLTimeNodeSequence) {
               adapter = new SequenceTimeNode((CTTLTimeNodeSequence) node, parent, nodeId);
          } else if (node instanceof ShowTimeContainerNode) {
               adapter = new ParallelTimeNode((ShowTimeContainerNode) node, parent, nodeId);
          } else {
               adapter = new AnimationEffect(node, parent, nodeId);
          }
          // Nodes without a document id get one counting down from Long.MAX_VALUE, so node
          // conditions can still name them.
          if (node.getId() == null) {
               // Ids are given in pre-order: a parent takes its id before its children. So an
               // id-less root gets Long.MAX_VALUE, and the next id-less node below it gets
               // Long.MAX_VALUE - 1.
               adapter.setRuntimeId(Long.valueOf(runtimeIds[0]--));
          }
          if (adapter instanceof ContainerTimeNode) {
               ContainerTimeNode container = (ContainerTimeNode) adapter;
               // This cast assumes that every container adapter was built from a
               // ShowTimeContainerNode.
               List children = ((ShowTimeContainerNode) node).getChildNodes();
               for (int i = 0; i < children.size(); i++) {
                    container.addChild(build((ShowTimeNode) children.get(i), container, nodeId, runtimeIds));
               }
          }
          return adapter;
     }
}
