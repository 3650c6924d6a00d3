// Stand-in for the chameleon engine: an action attached to a space item view.
package com.tf.chameleon.space.action;

public interface Action {
}
