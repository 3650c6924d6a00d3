/*
 * Keeps an ordered list of child time nodes under a container adapter. Callers fill it through the
 * add and insert methods after construction.
 */
package com.tf.xshow.time;

import com.tf.chameleon.time.TimeContainer;
import com.tf.chameleon.time.TimeNode;
import com.tf.showviewer.doc.anim.ShowTimeContainerNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for all container nodes.
 */
public abstract class ContainerTimeNode extends ShowTimeNodeAdapter implements TimeContainer {
     
     private final List children;
     
     protected ContainerTimeNode(ShowTimeContainerNode timeNode, ContainerTimeNode parentContainer, Long nodeId) {
          super(timeNode, parentContainer, nodeId);
          // The wrapped node's child count only sets the initial capacity; the list starts empty.
          children = new ArrayList(timeNode.getChildNodes().size());
     }
     
     public List getChildren() {
          // Returns the internal list itself, so changes made through it affect this container.
          return children;
     }
     
     public void addChild(TimeNode child) {
          children.add(child);
     }
     
     public void insertChild(TimeNode child, int index) {
          // An index below 0 or above the current size throws IndexOutOfBoundsException.
          children.add(index, child);
     }
     
     public void addChildren(List children) {
          this.children.addAll(children);
     }
     
     public void insertChildren(List children, int index) {
          this.children.addAll(index, children);
     }
     
     public void removeChild(TimeNode child) {
          // Removes only the first equal occurrence; a child that is not present is ignored.
          children.remove(child);
     }
     
}
