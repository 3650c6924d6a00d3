/*
 * Wraps a paintable item for the show. It holds the item's click and hover actions and a filter
 * built from its model's filter kind, filter mode and animation. A subclass can pass init as false
 * and call initialize itself later. paint takes the bounds, skips items that are not filtered or
 * lie outside the clip, applies the filter with the model's opacity to a copy of the graphics, and
 * then asks the item to paint its background and its content.
 */
package com.tf.xshow.space;

import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.action.SpaceAction;
import com.tf.chameleon.space.filter.FilterFactory;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.space.filter.Filters;
import com.tf.chameleon.space.filter.SpaceFilter;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.time.anim.AnimationSpec;
import com.tf.xshow.SpaceActions;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

public class SpaceView {

	/** The shape. */
	protected final PaintableItem shape;
	
	protected SpaceAction clickAction;
	protected SpaceAction hoverAction;
	protected SpaceFilter filter;
	
	protected SpaceView(PaintableItem content) {
		this(content, true);
	}
	
	/**
	 * With init false, the actions and the filter stay null until initialize is called.
	 */
	protected SpaceView(PaintableItem content, boolean init) {
		shape = content;
		if (init) {
			initialize();
		}
	}

	protected void initialize() {
		initActions();
		initFilter();
	}
	
	protected SpaceItem getModel() {
		return shape.getModel();
	}

	public Cursor getCursor() {
		// The hand cursor shows when the model accepts clicks or a click action exists; otherwise
		// the result is null.
		boolean interactive = getModel().acceptsEvent(InputTimingType.CLICK) || clickAction != null;
		return interactive ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : null;
	}
	
	public SpaceAction getClickAction() {
		return clickAction;
	}
	
	public SpaceAction getHoverAction() {
		return hoverAction;
	}

	public SpaceFilter getFilter() {
		return filter;
	}

	public void paint(Graphics g) {
		paintClipped(g, getBounds(g));
	}
	
	private void paintClipped(Graphics g, Rectangle bounds) {
		if (!isFiltered()) {
			return;
		}

		// A null clip means nothing is clipped, so painting goes ahead.
		Shape clip = g.getClip();
		if (clip != null && !clip.intersects(bounds)) {
			return;
		}

		// The filter and painting work on a copy, so the caller's graphics is not changed; the
		// copy is disposed at the end.
		g = g.create();
		if (g instanceof Graphics2D) {
			SpaceFilter f = getFilter();
			// Without a filter the item is painted as it is, with no opacity applied.
			if (f != null) {
				float opacity = getModel().getOpacity();
				f.apply((Graphics2D)g, bounds, opacity);
			}
		}
		shape.paintBackground(g);
		shape.paintContent(g);
		g.dispose();
	}

	/** Whether the shape is filtered. */
	protected boolean isFiltered() {
		SpaceItem model = getModel();
		// Slide nodes are always painted; other models only when they are shown.
		return (model instanceof SlideNode || model.isShown());
	}

	/** Returns the current bounds. */
    protected Rectangle getBounds(Graphics g) {
    	return shape.getBounds();
    }

    public String describe() {
        return String.valueOf(getModel());
	}
	
	protected void initActions() {
		SpaceItem m = getModel();
		clickAction = SpaceActions.createClickAction(m);
		hoverAction = SpaceActions.createHoverAction(m);
	}
	
	/**
	 * The filter reflects the model's state at the time of the call, so it must be rebuilt after
	 * the filter kind, mode or animation changes.
	 */
	protected void initFilter() {
		filter = createFilter(getModel());
	}
	
	private static SpaceFilter createFilter(SpaceItem model) {
		FilterType kind = model.getFilterKind();
		FilterVariant mode = model.getFilterMode();
		AnimationSpec anim = model.getAnimation();
		FilterFactory factory = Filters.getFactory();
		return factory.createFilter(kind, mode, anim);
	}
}
