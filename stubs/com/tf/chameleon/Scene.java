// Stand-in for the chameleon engine: one scene of a scenario (a slide or the end scene).
package com.tf.chameleon;

public interface Scene {
}
