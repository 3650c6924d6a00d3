// Stand-in for the tf drawing library: gradient fills with java.awt gradient paints.
package com.tf.drawing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Gradient fills. Colours come with the gaps between neighbouring stops (n colours, n - 1 gaps);
 * the gaps are scaled to the whole gradient.
 */
public final class GradientPainter {

	private GradientPainter() {
	}

	/** Linear gradient from the focus point (fractions, or percent when above 1) to the far corner. */
	public static void fillRectGradient(Graphics2D g, Shape shape, double focusX, double focusY, Color[] colors,
			float[] distances, Rectangle bounds) {
		double fx = focusX > 1 ? focusX / 100 : focusX, fy = focusY > 1 ? focusY / 100 : focusY;
		Point2D start = new Point2D.Double(bounds.getX() + fx * bounds.getWidth(), bounds.getY() + fy * bounds.getHeight());
		Point2D end = new Point2D.Double(fx < 0.5 ? bounds.getMaxX() : bounds.getX(), fy < 0.5 ? bounds.getMaxY() : bounds.getY());
		if (start.equals(end)) {
			end = new Point2D.Double(end.getX() + 1, end.getY() + 1);
		}
		fill(g, shape, colors, new LinearGradientPaint(start, end, fractions(distances, colors.length), fit(colors)));
	}

	/** Radial gradient from the centre of the focus area (fractions of bounds when within 0..1). */
	public static void fillCircleGradient(Graphics2D g, Shape shape, Rectangle2D focusArea, Color[] colors,
			float[] distances, Rectangle bounds) {
		double cx = bounds.getCenterX(), cy = bounds.getCenterY();
		if (focusArea != null && focusArea.getMaxX() <= 1 && focusArea.getMaxY() <= 1) {
			cx = bounds.getX() + focusArea.getCenterX() * bounds.getWidth();
			cy = bounds.getY() + focusArea.getCenterY() * bounds.getHeight();
		} else if (focusArea != null) {
			cx = focusArea.getCenterX();
			cy = focusArea.getCenterY();
		}
		radial(g, shape, cx, cy, colors, distances, bounds);
	}

	/** Radial gradient from the centre of the shape outwards. */
	public static void fillShapeGradient(Graphics2D g, IShape owner, Shape shape, double focus, Color[] colors,
			float[] distances, Rectangle bounds) {
		radial(g, shape, bounds.getCenterX(), bounds.getCenterY(), colors, distances, bounds);
	}

	/** Linear gradient at angle degrees (clockwise, 0 = left to right) across bounds; fractions 0..1. */
	public static void fillLinearGradient(Graphics2D g, Shape shape, double angle, Color[] colors, float[] fractions,
			Rectangle2D bounds) {
		double a = Math.toRadians(angle), dx = Math.cos(a), dy = Math.sin(a);
		double half = Math.max(0.5, (Math.abs(bounds.getWidth() * dx) + Math.abs(bounds.getHeight() * dy)) / 2);
		Point2D start = new Point2D.Double(bounds.getCenterX() - dx * half, bounds.getCenterY() - dy * half);
		Point2D end = new Point2D.Double(bounds.getCenterX() + dx * half, bounds.getCenterY() + dy * half);
		fill(g, shape, colors, new LinearGradientPaint(start, end, increasing(fractions), fit(colors)));
	}

	/** Radial gradient from (cx, cy) to the farthest corner of bounds; fractions 0..1. */
	public static void fillRadialGradient(Graphics2D g, Shape shape, double cx, double cy, Color[] colors,
			float[] fractions, Rectangle2D bounds) {
		double r = Math.max(Math.max(Point2D.distance(cx, cy, bounds.getX(), bounds.getY()),
				Point2D.distance(cx, cy, bounds.getMaxX(), bounds.getY())),
				Math.max(Point2D.distance(cx, cy, bounds.getX(), bounds.getMaxY()),
						Point2D.distance(cx, cy, bounds.getMaxX(), bounds.getMaxY())));
		fill(g, shape, colors, new RadialGradientPaint(new Point2D.Double(cx, cy), (float) Math.max(1, r),
				increasing(fractions), fit(colors)));
	}

	private static void radial(Graphics2D g, Shape shape, double cx, double cy, Color[] colors, float[] distances,
			Rectangle bounds) {
		fillRadialGradient(g, shape, cx, cy, colors, fractions(distances, colors.length), bounds);
	}

	private static void fill(Graphics2D g, Shape shape, Color[] colors, Paint paint) {
		if (colors.length == 0) {
			return;
		}
		Paint old = g.getPaint();
		g.setPaint(colors.length == 1 ? colors[0] : paint);
		g.fill(shape);
		g.setPaint(old);
	}

	/** Cumulative gaps scaled to 0..1. */
	private static float[] fractions(float[] distances, int n) {
		float[] f = new float[n];
		float total = 0;
		for (int i = 0; distances != null && i < distances.length && i < n - 1; i++) {
			total += Math.max(0, distances[i]);
		}
		float sum = 0;
		for (int i = 1; i < n; i++) {
			float d = distances != null && i - 1 < distances.length ? Math.max(0, distances[i - 1]) : 1;
			sum += d;
			f[i] = total > 0 ? sum / total : (float) i / (n - 1);
		}
		return increasing(f);
	}

	/** Clamps to 0..1 and makes the fractions strictly increasing, as the paints require. */
	private static float[] increasing(float[] in) {
		float[] f = in.clone();
		if (f.length < 2) {
			return new float[] { 0f, 1f };
		}
		float step = 1e-4f;
		for (int i = 0; i < f.length; i++) {
			f[i] = Math.max(0, Math.min(1, f[i]));
		}
		for (int i = f.length - 2; i >= 0; i--) {
			if (f[i] >= f[i + 1]) {
				f[i] = f[i + 1] - step;
			}
		}
		for (int i = 0; i < f.length; i++) {
			if (f[i] < 0 || (i > 0 && f[i] <= f[i - 1])) {
				f[i] = i == 0 ? 0 : f[i - 1] + step;
			}
		}
		return f;
	}

	private static Color[] fit(Color[] colors) {
		if (colors.length >= 2) {
			return colors;
		}
		Color c = colors.length == 1 ? colors[0] : Color.WHITE;
		return new Color[] { c, c };
	}
}
