// Stand-in for the chameleon engine: prepares a Graphics before an item paints through it.
package com.tf.chameleon.space.filter;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface SpaceFilter {
	void apply(Graphics2D g, Rectangle bounds, float opacity);
}
