/*
 * Adds no behaviour to ContainerTimeNode; the class alone marks a container built from a
 * ShowTimeContainerNode that is not a sequence.
 */
package com.tf.xshow.time;

import com.tf.showviewer.doc.anim.ShowTimeContainerNode;

/**
 * Adapts a parallel (or exclusive) container time node: its children start together.
 */
public class ParallelTimeNode extends ContainerTimeNode {

     public ParallelTimeNode(ShowTimeContainerNode timeNode, ContainerTimeNode parentContainer, Long nodeId) {
          super(timeNode, parentContainer, nodeId);
     }
}
