/*
 * Extends the space view helper used by group views with checks and rendering for shapes filled
 * with images. At construction it turns painting off when the content is a drawing shape widget
 * whose shape has an available image. Before bounds are read it walks the group tree and hands the
 * graphics to every ShapeWidget. It can render the shape into an image made for the default screen
 * or for a given graphics' device. The static checks find a shape's image index from its picture
 * format or fill and look it up in the document's image store.
 */
package com.tf.xshow.space;

import com.tf.chameleon.space.action.SpaceAction;
import com.tf.common.imageutil.ImageData;
import com.tf.drawing.ChangeType;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.ImageStore;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.ShapeView;
import com.tf.drawing.util.ShapeTypes;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.List;

public class PictureFillHelper extends SpaceView {
	/**
	 * When false, isFiltered is false and paint returns without drawing anything.
	 */
	private boolean paintEnabled;

	protected PictureFillHelper(ShapeGroup content) {
		super(content);
		// Computed once from the content given at construction; later changes to the shape's image
		// do not update it.
		paintEnabled = !isPictureShape(content);
	}
	@Override
	protected boolean isFiltered() {
		// Both conditions must hold: painting must be enabled here and the base check must pass.
		return paintEnabled && super.isFiltered();
	}

	@Override protected Rectangle getBounds(Graphics g) {
		// The font context is updated through the whole tree before the bounds are read, so each
		// widget sees this graphics first.
		prepareItem(shape, g);
		return shape.getBounds();
	}

	/**
	 * Groups are walked depth-first through their child views. Widgets that are neither groups nor
	 * ShapeWidgets are left alone.
	 */
	private void prepareItem(com.tf.chameleon.space.SpaceItemView item, Graphics g) {
		if (item instanceof GroupView) {
			for (com.tf.chameleon.space.SpaceItemView child : (List<com.tf.chameleon.space.SpaceItemView>)((GroupView)item).getChildren()) {
				prepareItem(child, g);
			}
		} else if (item instanceof ShapeWidget) {
			((ShapeWidget)item).updateFontContext(g);
		}
	}

	public SpaceAction getPrimaryAction() {
		return getClickAction();
	}

	public SpaceAction getSecondaryAction() {
		return getHoverAction();
	}

	/** Drops the filter built for the old fill state and builds it again. */
	public void invalidate() {
		initFilter();
	}

	public static boolean isFillChange(ChangeType type) {
		return ChangeType.FILL == type;
	}

	public Image createImage() {
		// Without a graphics, the image is made for the default screen device.
		return createScreenImage();
	}

	public Image createScreenImage() {
		GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice device = e.getDefaultScreenDevice();
		GraphicsConfiguration config = device.getDefaultConfiguration();
		return renderToImage(config);
	}
	public Image createImage(Graphics g) {
		GraphicsConfiguration config = ((Graphics2D)g).getDeviceConfiguration();
		// The graphics must be a Graphics2D for this cast.
		return renderToImage(config);
	}

	public Image renderToImage(GraphicsConfiguration config) {
		// Only shape views can be drawn into an image; for any other content the result is null.
		if (shape instanceof ShapeView) {
			Rectangle b = shape.getBounds();
			Image img = config.createCompatibleImage(b.width, b.height);
			Graphics g = img.getGraphics();
			// Shifting by the negative origin puts the shape's top-left at the image's origin. For
			// bounds (100, 50, 200, 80) the image is 200 by 80, and a point drawn at (100, 50)
			// lands at (0, 0).
			g.translate(-b.x, -b.y);
			((ShapeView)shape).draw(g);
			g.dispose();
			return img;
		}
		return null;
	}
	public static boolean isPictureStyle(PropertyKey key) {
		// These are the three keys that change how the filter is built, so a change to any of them
		// needs a new filter.
		return ShapeProperties.filterType.equals(key)
				|| ShapeProperties.filterVariant.equals(key)
				|| ShapeProperties.filterDirection.equals(key);
	}


	/**
	 * Returns true if the item is a drawing shape with an image.
	 */
	static boolean isPictureShape(PaintableItem item) {
		boolean picture = false;
		// Any item that is not a DrawingShapeWidget counts as not a picture.
		if (item instanceof DrawingShapeWidget) {
			picture = hasImage(((DrawingShapeWidget)item).getShape());
		}
		return picture;
	}

	static boolean hasImage(DrawingShape shape) {
		ImageData imageData = getImageData(shape);
		// A missing image and an image that is not available both count as no image.
		return imageData != null ? imageData.isAvailable() : false;
	}

	static boolean isTransparentFill(DrawingShape shape) {
		FillFormat fill = shape.getFillFormat();
		if (fill != null) {
			// Only a fill opacity of exactly 0 counts as transparent; a shape without a fill
			// format is not transparent.
			return fill.getFillOpacity() == 0;
		}
		return false;
	}

	private static ImageData getImageData(DrawingShape shape) {
		ImageData imageData = null;

		int imageIdx = getImageIndex(shape);
		// A negative index means no image, so the store is not consulted and the result is null.
		if (imageIdx >= 0) { 
			ImageStore imageCache = getImageCache(shape);
			imageData = imageCache.getImage(imageIdx);
		}
		return imageData;
	}

	private static ImageStore getImageCache(DrawingShape shape) {
		// The store is reached through the shape's container and that container's document.
		return shape.getContainer().getDocument().getImageStore();
	}
	private static int getImageIndex(DrawingShape shape) {
		int idx = -1;
		// Picture shapes take the index from the picture format. Other shapes take it only for
		// pattern, texture and picture fills, and otherwise get -1.
		if (ShapeTypes.isPicture(shape.getShapeType())) {
			idx = shape.getPictureFormat().getImageIndex();
		} else {
			FillFormat fill = shape.getFillFormat();
			if (fill != null) {
				int type = fill.getFillType();
				// Solid and other fill types keep the index at -1.
				switch (type) {
				case FillFormat.PATTERN:
				case FillFormat.TEXTURE:
				case FillFormat.PICTURE:
					idx = fill.getImageIndex();
					break;
				}
			}
		}
		return idx;
	}

}
