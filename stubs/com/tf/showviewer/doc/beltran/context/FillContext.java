// Stand-in for the showviewer table model: the fill of a table or cell as the table painter reads it.
package com.tf.showviewer.doc.beltran.context;

import com.tf.drawing.IColor;

public class FillContext {
	public enum FillType {
		SolidFill, PictureFill, PatternFill, TextureFill, GradientFill, TableStyleFill
	}

	private final FillType fillType;
	private int alpha = 255;
	private int imageIndex = -1;
	private IColor foregroundColor;
	private IColor backgroundColor;
	private GradientContext gradientContext;

	public FillContext(FillType fillType) {
		this.fillType = fillType;
	}

	/** A solid fill of the colour with the alpha (0..255). */
	public static FillContext solid(IColor color, int alpha) {
		FillContext c = new FillContext(FillType.SolidFill);
		c.setForegroundColor(color);
		c.setBackgroundColor(color);
		c.setAlpha(alpha);
		return c;
	}

	public FillType getFillType() {
		return fillType;
	}

	/** Opacity 0..255. */
	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/** Index into the document's image store, -1 for none. */
	public int getImageIndex() {
		return imageIndex;
	}

	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	public IColor getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(IColor color) {
		this.foregroundColor = color;
	}

	public IColor getBackgroundColor() {
		return backgroundColor != null ? backgroundColor : foregroundColor;
	}

	public void setBackgroundColor(IColor color) {
		this.backgroundColor = color;
	}

	public GradientContext getGradientContext() {
		return gradientContext;
	}

	public void setGradientContext(GradientContext gradientContext) {
		this.gradientContext = gradientContext;
	}
}
