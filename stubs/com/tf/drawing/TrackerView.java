// Stand-in for the tf drawing library: an editing tracker over a shape view (not used by the player).
package com.tf.drawing;

public interface TrackerView {
}
