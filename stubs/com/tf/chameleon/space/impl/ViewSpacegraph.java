// Stand-in for the chameleon engine: a spacegraph that paints and hit-tests a space host view (a slide view).
package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceHost;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.SpaceItemView;
import com.tf.chameleon.space.Spacegraph;
import com.tf.chameleon.space.action.Action;
import com.tf.chameleon.space.action.SpaceAction;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class ViewSpacegraph implements Spacegraph {
	private final SpaceHost host;

	public ViewSpacegraph(SpaceHost host) {
		this.host = host;
	}

	public SpaceHost getHost() {
		return host;
	}

	public Dimension getSize() {
		return host.getViewBounds().getSize();
	}

	public void paint(Graphics2D g) {
		host.paint(g);
	}

	/** The host (slide) view's cursor. */
	@Override
	public Cursor getCursor() {
		return host.getCursor();
	}

	/** Hit items, topmost first; a group's child takes the group's actions when it has none. */
	@Override
	public List<SpaceElement> elementsAt(Point p) {
		final List<SpaceElement> hits = new ArrayList<SpaceElement>();
		final List shapes = host.getShapes();
		for (int i = shapes.size() - 1; i >= 0; i--) {
			collect(shapes.get(i), null, p, hits);
		}
		return hits;
	}

	private static void collect(Object o, SpaceItemView group, Point p, List<SpaceElement> hits) {
		if (!(o instanceof SpaceItemView)) {
			return;
		}
		final SpaceItemView view = (SpaceItemView) o;
		final SpaceItem model = view.getModel();
		if (model != null && !model.isShown()) {
			return;
		}
		final List children = view.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			collect(children.get(i), view, p, hits);
		}
		if (view.hitTest(p)) {
			hits.add(new ViewElement(view, group));
		}
	}

	/** The element a hit view stands for; a group's child takes the group's cursor when it has none. */
	static final class ViewElement implements SpaceElement {
		private final SpaceItemView view;
		private final SpaceItemView group;

		ViewElement(SpaceItemView view, SpaceItemView group) {
			this.view = view;
			this.group = group;
		}

		public SpaceItem getOwner() {
			return view.getModel();
		}

		public SpaceAction getAction() {
			final SpaceAction a = asSpaceAction(view.getPrimaryAction());
			return a != null || group == null ? a : asSpaceAction(group.getPrimaryAction());
		}

		public SpaceAction getHoverAction() {
			final SpaceAction a = asSpaceAction(view.getSecondaryAction());
			return a != null || group == null ? a : asSpaceAction(group.getSecondaryAction());
		}

		public Cursor getCursor() {
			final Cursor c = view.getCursor();
			return c != null || group == null ? c : group.getCursor();
		}

		private static SpaceAction asSpaceAction(Action a) {
			return a instanceof SpaceAction ? (SpaceAction) a : null;
		}

		@Override
		public String toString() {
			return "Element[" + getOwner() + "]";
		}
	}
}
