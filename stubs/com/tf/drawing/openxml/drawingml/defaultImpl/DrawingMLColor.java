// Stand-in for the tf DrawingML library: a colour (fixed RGB, or based on another colour) with its DrawingML modifiers.
package com.tf.drawing.openxml.drawingml.defaultImpl;

import com.tf.drawing.IColor;
import com.tf.drawing.IShape;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A colour. The filter hands colours over already resolved, so the modifiers (name to value, e.g.
 * "lumMod" to 75000) are only carried from colour to colour, not applied.
 */
public class DrawingMLColor implements IColor {

	private final Color rgb;
	private final IColor base;
	private Map<String, Integer> modifiers = new LinkedHashMap<>();

	public DrawingMLColor(Color rgb) {
		this.rgb = rgb;
		this.base = null;
	}

	public DrawingMLColor(IColor base) {
		this.rgb = null;
		this.base = base;
	}

	public Map<String, Integer> getModifiers() {
		return modifiers;
	}

	public void setModifiers(Map<String, Integer> modifiers) {
		this.modifiers = modifiers == null ? new LinkedHashMap<>() : new LinkedHashMap<>(modifiers);
	}

	public Color getColor(IShape shape) {
		return rgb != null ? rgb : base != null ? base.getColor(shape) : null;
	}

	@Override
	public String toString() {
		return "DrawingMLColor[" + (rgb != null ? rgb : base) + "]";
	}
}
