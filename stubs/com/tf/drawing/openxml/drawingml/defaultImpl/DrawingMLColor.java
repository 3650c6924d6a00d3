// Stand-in for the tf DrawingML library: an RGB colour with DrawingML colour modifiers.
package com.tf.drawing.openxml.drawingml.defaultImpl;

import com.tf.drawing.IColor;
import com.tf.drawing.IShape;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A base colour (fixed, or another IColor) and the DrawingML modifiers applied to it in order:
 * "lumMod", "lumOff", "tint", "shade", "alpha", with values in 1/1000 percent (100000 = 100%).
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

	public void addModifier(String name, int value) {
		modifiers.put(name, value);
	}

	public Color getColor(IShape shape) {
		Color c = rgb != null ? rgb : base != null ? base.getColor(shape) : null;
		if (c == null || modifiers.isEmpty()) {
			return c;
		}
		float[] hsl = toHsl(c);
		float r = c.getRed() / 255f, g = c.getGreen() / 255f, b = c.getBlue() / 255f;
		int alpha = c.getAlpha();
		boolean useHsl = false;
		for (Map.Entry<String, Integer> m : modifiers.entrySet()) {
			float v = m.getValue() / 100000f;
			switch (m.getKey()) {
			case "lumMod": hsl[2] *= v; useHsl = true; break;
			case "lumOff": hsl[2] += v; useHsl = true; break;
			case "tint":
				if (useHsl) { float[] t = fromHsl(hsl); r = t[0]; g = t[1]; b = t[2]; useHsl = false; }
				r = 1 - (1 - r) * v; g = 1 - (1 - g) * v; b = 1 - (1 - b) * v; hsl = toHsl(r, g, b); break;
			case "shade":
				if (useHsl) { float[] t = fromHsl(hsl); r = t[0]; g = t[1]; b = t[2]; useHsl = false; }
				r *= v; g *= v; b *= v; hsl = toHsl(r, g, b); break;
			case "alpha": alpha = Math.round(255 * v); break;
			default: break;
			}
			hsl[2] = Math.max(0, Math.min(1, hsl[2]));
		}
		if (useHsl) {
			float[] t = fromHsl(hsl);
			r = t[0]; g = t[1]; b = t[2];
		}
		return new Color(clamp(r), clamp(g), clamp(b), Math.max(0, Math.min(255, alpha)) / 255f);
	}

	private static float clamp(float v) {
		return Math.max(0, Math.min(1, v));
	}

	private static float[] toHsl(Color c) {
		return toHsl(c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f);
	}

	private static float[] toHsl(float r, float g, float b) {
		float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
		float l = (max + min) / 2, h = 0, s = 0, d = max - min;
		if (d > 0) {
			s = l > 0.5f ? d / (2 - max - min) : d / (max + min);
			h = max == r ? (g - b) / d + (g < b ? 6 : 0) : max == g ? (b - r) / d + 2 : (r - g) / d + 4;
			h /= 6;
		}
		return new float[] { h, s, l };
	}

	private static float[] fromHsl(float[] hsl) {
		float h = hsl[0], s = hsl[1], l = hsl[2];
		if (s == 0) {
			return new float[] { l, l, l };
		}
		float q = l < 0.5f ? l * (1 + s) : l + s - l * s, p = 2 * l - q;
		return new float[] { hue(p, q, h + 1f / 3), hue(p, q, h), hue(p, q, h - 1f / 3) };
	}

	private static float hue(float p, float q, float t) {
		if (t < 0) t += 1;
		if (t > 1) t -= 1;
		if (t < 1f / 6) return p + (q - p) * 6 * t;
		if (t < 0.5f) return q;
		if (t < 2f / 3) return p + (q - p) * (2f / 3 - t) * 6;
		return p;
	}

	@Override
	public String toString() {
		return "DrawingMLColor[" + (rgb != null ? rgb : base) + modifiers + "]";
	}
}
