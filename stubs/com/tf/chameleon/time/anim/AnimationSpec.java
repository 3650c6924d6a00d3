// Stand-in for the chameleon engine: the animation a filter runs (the plain engine has no per-type filters, so it holds nothing).
package com.tf.chameleon.time.anim;

public final class AnimationSpec {
}
