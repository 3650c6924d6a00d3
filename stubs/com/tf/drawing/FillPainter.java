// Stand-in for the tf drawing library: paints a shape's fill (solid, gradient, picture) into an area.
package com.tf.drawing;

import com.tf.common.imageutil.DrawableImage;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/** Paints fills. */
public final class FillPainter {

	private FillPainter() {
	}

	/**
	 * Fills area with the fill of shape. Picture fills take their image from the shape's container's
	 * image store; without an image they fall back to the fill colour.
	 *
	 * @return false when nothing was painted
	 */
	public static boolean paint(Graphics2D g, Shape area, IShape shape) {
		FillFormat fill = shape.getFillFormat();
		if (fill == null || !fill.isFilled() || fill.getFillOpacity() <= 0) {
			return false;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			if (fill.getFillOpacity() < 1) {
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fill.getFillOpacity()));
			}
			Rectangle2D bounds = area.getBounds2D();
			switch (fill.getFillType()) {
			case FillFormat.PATTERN:
			case FillFormat.TEXTURE:
			case FillFormat.PICTURE:
				if (paintImage(g2, area, shape, fill)) {
					return true;
				}
				break;
			case FillFormat.SHADE:
			case FillFormat.SHADE_CENTER:
			case FillFormat.SHADE_SHAPE:
			case FillFormat.SHADE_SCALE:
				if (paintGradient(g2, area, shape, fill, bounds)) {
					return true;
				}
				break;
			default:
				break;
			}
			Color c = fill.getColor() == null ? null : fill.getColor().getColor(shape);
			if (c == null) {
				return false;
			}
			g2.setColor(c);
			g2.fill(area);
			return true;
		} finally {
			g2.dispose();
		}
	}

	private static boolean paintGradient(Graphics2D g, Shape area, IShape shape, FillFormat fill, Rectangle2D bounds) {
		GradientStop[] stops = fill.getGradientStops();
		if (stops == null || stops.length == 0) {
			return false;
		}
		Color[] colors = new Color[stops.length];
		float[] fractions = new float[stops.length];
		for (int i = 0; i < stops.length; i++) {
			Color c = stops[i].getColor() == null ? null : stops[i].getColor().getColor(shape);
			colors[i] = c == null ? Color.WHITE : c;
			fractions[i] = stops[i].getPosition() / 100000f;
		}
		if (fill.getFillType() == FillFormat.SHADE || fill.getFillType() == FillFormat.SHADE_SCALE) {
			GradientPainter.fillLinearGradient(g, area, fill.getGradientAngle(), colors, fractions, bounds);
		} else {
			GradientPainter.fillRadialGradient(g, area, bounds.getCenterX(), bounds.getCenterY(), colors, fractions, bounds);
		}
		return true;
	}

	private static boolean paintImage(Graphics2D g, Shape area, IShape shape, FillFormat fill) {
		DrawableImage image = getImage(shape, fill.getImageIndex());
		BufferedImage img = image == null ? null : image.getImage();
		if (img == null) {
			return false;
		}
		Rectangle2D b = area.getBounds2D();
		if (fill.getFillType() == FillFormat.PICTURE) {
			g.clip(area);
			image.draw(g, (int) Math.round(b.getX()), (int) Math.round(b.getY()), (int) Math.round(b.getWidth()),
					(int) Math.round(b.getHeight()), null);
		} else {
			g.setPaint(new TexturePaint(img, new Rectangle2D.Double(b.getX(), b.getY(), img.getWidth(), img.getHeight())));
			g.fill(area);
		}
		return true;
	}

	/** The image at index in the store of the shape's container, or null. */
	public static DrawableImage getImage(IShape shape, int index) {
		if (index < 0 || shape.getContainer() == null) {
			return null;
		}
		ImageStore store = shape.getContainer().getImageStore();
		return store == null ? null : store.getImage(index);
	}
}
