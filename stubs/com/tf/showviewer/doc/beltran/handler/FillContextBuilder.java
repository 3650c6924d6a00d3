// Stand-in for the showviewer table model: turns a drawing fill into the fill context the table painter reads.
package com.tf.showviewer.doc.beltran.handler;

import com.tf.drawing.FillFormat;
import com.tf.showviewer.doc.beltran.context.FillContext;
import com.tf.showviewer.doc.beltran.context.FillContext.FillType;
import com.tf.showviewer.doc.beltran.context.GradientContext;

import java.awt.geom.Rectangle2D;

public final class FillContextBuilder {
	private FillContextBuilder() {
	}

	/** The fill context of the fill, or null for no fill. */
	public static FillContext build(FillFormat fill) {
		if (fill == null || !fill.isFilled()) {
			return null;
		}
		FillContext c;
		switch (fill.getFillType()) {
		case FillFormat.PATTERN:
			c = new FillContext(FillType.PatternFill);
			break;
		case FillFormat.TEXTURE:
			c = new FillContext(FillType.TextureFill);
			break;
		case FillFormat.PICTURE:
			c = new FillContext(FillType.PictureFill);
			break;
		case FillFormat.SHADE:
		case FillFormat.SHADE_CENTER:
		case FillFormat.SHADE_SHAPE:
		case FillFormat.SHADE_SCALE:
			c = new FillContext(FillType.GradientFill);
			GradientContext g = new GradientContext(fill.getGradientStops(), fill.getFillType());
			double a = Math.toRadians(fill.getGradientAngle());
			// a linear gradient runs from the side the angle points away from
			g.setFocus(Math.cos(a) < -1e-6 ? 1 : Math.abs(Math.cos(a)) < 1e-6 ? 0.5 : 0,
					Math.sin(a) < -1e-6 ? 1 : Math.abs(Math.sin(a)) < 1e-6 ? 0.5 : 0);
			g.setFocusArea(new Rectangle2D.Double(0.5, 0.5, 0, 0));
			c.setGradientContext(g);
			break;
		default:
			c = new FillContext(FillType.SolidFill);
			break;
		}
		c.setForegroundColor(fill.getColor());
		c.setAlpha(Math.round(fill.getFillOpacity() * 255));
		c.setImageIndex(fill.getImageIndex());
		return c;
	}
}
