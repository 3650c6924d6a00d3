// Stand-in for the tf drawing library: how a shape is filled.
package com.tf.drawing;

/**
 * The fill of a shape: a type (SOLID, picture types with an image index, SHADE* gradients with
 * stops and an angle), a colour, an opacity, and whether it is filled at all.
 */
public class FillFormat {

	public static final int SOLID = 0;
	public static final int PATTERN = 1;
	public static final int TEXTURE = 2;
	public static final int PICTURE = 3;
	/** Linear gradient along the angle. */
	public static final int SHADE = 4;
	/** Radial gradient from the centre. */
	public static final int SHADE_CENTER = 5;
	public static final int SHADE_SHAPE = 6;
	public static final int SHADE_SCALE = 7;

	private boolean filled = true;
	private int fillType = SOLID;
	private IColor color;
	private float fillOpacity = 1f;
	private int imageIndex = -1;
	private GradientStop[] gradientStops;
	private double gradientAngle;

	public FillFormat() {
	}

	public FillFormat(FillFormat source) {
		filled = source.filled;
		fillType = source.fillType;
		color = source.color;
		fillOpacity = source.fillOpacity;
		imageIndex = source.imageIndex;
		gradientStops = source.gradientStops == null ? null : source.gradientStops.clone();
		gradientAngle = source.gradientAngle;
	}

	/** False for "no fill". */
	public boolean isFilled() {
		return filled;
	}

	public void setFilled(boolean filled) {
		this.filled = filled;
	}

	public int getFillType() {
		return fillType;
	}

	public void setFillType(int fillType) {
		this.fillType = fillType;
	}

	/** The solid colour (also the fallback colour of other types); may be null. */
	public IColor getColor() {
		return color;
	}

	public void setColor(IColor color) {
		this.color = color;
	}

	/** 0 (transparent) to 1 (opaque). */
	public float getFillOpacity() {
		return fillOpacity;
	}

	public void setFillOpacity(float fillOpacity) {
		this.fillOpacity = fillOpacity;
	}

	/** Index into the document's ImageStore for the picture types, -1 for none. */
	public int getImageIndex() {
		return imageIndex;
	}

	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	public GradientStop[] getGradientStops() {
		return gradientStops;
	}

	public void setGradientStops(GradientStop[] gradientStops) {
		this.gradientStops = gradientStops;
	}

	/** Angle of a linear gradient in degrees, clockwise from left-to-right. */
	public double getGradientAngle() {
		return gradientAngle;
	}

	public void setGradientAngle(double gradientAngle) {
		this.gradientAngle = gradientAngle;
	}
}
