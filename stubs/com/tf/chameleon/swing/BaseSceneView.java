// Stand-in for the chameleon engine: a Swing screen that paints the current scene's spacegraph zoomed and panned on black, hit-tests it and runs plain transitions.
package com.tf.chameleon.swing;

import com.tf.chameleon.Log;
import com.tf.chameleon.ScenePlayer;
import com.tf.chameleon.SnapshotProvider;
import com.tf.chameleon.StateInfo;
import com.tf.chameleon.Transition;
import com.tf.chameleon.ViewTransform;
import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceEvent;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.Spacegraph;
import com.tf.chameleon.space.TransitionImage;
import com.tf.chameleon.space.action.SpaceAction;
import com.tf.chameleon.time.InputTimingType;
import com.tf.chameleon.util.ElementFilter;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * The view transform is translate(offset) then scale(zoom): a spacegraph point p shows at
 * offset + zoom * p. Until the zoom or offset is set by hand the view fits the window.
 */
public class BaseSceneView extends JComponent {
	private static final long serialVersionUID = 1L;
	private static final double ZOOM_STEP = 1.25d;

	/** The show this screen presents. */
	protected final ScenePlayer show;

	private StateInfo state;
	private Spacegraph spacegraph;
	private double zoom = 1d;
	private final Point2D.Double offset = new Point2D.Double();
	private boolean fitted = true;
	private boolean antialiased = true;
	private int frameRate = 30;
	private boolean open;
	private ViewportState viewportState;
	private SpaceItem hovered;

	private Timer timer;
	private Transition transition;
	private Image fromImage;
	private Image toImage;
	private long transitionStart;

	public BaseSceneView(ScenePlayer show) {
		this.show = show;
		setOpaque(true);
		setBackground(Color.BLACK);
		// Added first, so the press is recorded before any listener added later acts on it.
		final MouseAdapter input = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				viewportState = new ViewportState(e.getPoint(), zoom, getOffset());
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				pointerAt(e.getPoint());
			}

			@Override
			public void mouseExited(MouseEvent e) {
				pointerAt(null);
			}
		};
		addMouseListener(input);
		addMouseMotionListener(input);
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				if (fitted) {
					fitToWindow();
				}
			}
		});
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if (!open) {
			open = true;
			onOpen();
		}
	}

	@Override
	public void removeNotify() {
		stopTransition();
		super.removeNotify();
	}

	/** Called once the screen is added to a window. */
	protected void onOpen() {
		fitToWindow();
	}

	/** Called when the show closes the screen. */
	public void onClose() {
		open = false;
		stopTransition();
		hovered = null;
	}

	/** Shows a new scene, running its transition when it has one and snapshots are given. */
	public void onStateChange(StateInfo info) {
		final Spacegraph previous = spacegraph;
		stopTransition();
		state = info;
		spacegraph = info != null ? info.getSpacegraph() : null;
		hovered = null;
		if (fitted) {
			fitToWindow();
		}
		if (info != null && info.getTransition() != null && info.getSnapshots() != null) {
			startTransition(info.getTransition(), previous, info.getSceneIndex(), info.getSnapshots());
		}
		repaint();
	}

	public StateInfo getStateInfo() {
		return state;
	}

	public Spacegraph getSpacegraph() {
		return spacegraph;
	}

	// ---- zoom and position

	public AffineTransform getViewTransform() {
		final AffineTransform t = AffineTransform.getTranslateInstance(offset.x, offset.y);
		t.scale(zoom, zoom);
		return t;
	}

	public double getZoom() {
		return zoom;
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
		fitted = false;
		viewChanged();
	}

	public Point2D getOffset() {
		return new Point2D.Double(offset.x, offset.y);
	}

	public void setOffset(double x, double y) {
		offset.setLocation(x, y);
		fitted = false;
		viewChanged();
	}

	/** Moves the view so the spacegraph origin shows at (x, y). */
	public void moveViewTo(double x, double y) {
		setOffset(x, y);
	}

	/** Scales the spacegraph to fit the window, centred; keeps fitting on resize. */
	public void fitToWindow() {
		fitted = true;
		final Dimension d = spacegraph != null ? spacegraph.getSize() : null;
		if (d == null || d.width <= 0 || d.height <= 0 || getWidth() <= 0 || getHeight() <= 0) {
			zoom = 1d;
			offset.setLocation(0, 0);
		} else {
			zoom = Math.min(getWidth() / (double) d.width, getHeight() / (double) d.height);
			offset.setLocation((getWidth() - d.width * zoom) / 2d, (getHeight() - d.height * zoom) / 2d);
		}
		viewChanged();
	}

	private void viewChanged() {
		relayoutOverlays();
		repaint();
	}

	/** Called when zoom or position change; subclasses lay out what they put over the scene. */
	protected void relayoutOverlays() {
	}

	public void zoomIn() {
		zoomCentered(zoom * ZOOM_STEP);
	}

	public void zoomOut() {
		zoomCentered(zoom / ZOOM_STEP);
	}

	private void zoomCentered(double newZoom) {
		final double old = zoom;
		final double cx = getWidth() / 2d;
		final double cy = getHeight() / 2d;
		setZoom(newZoom);
		final double s = zoom / old;
		setOffset(cx - (cx - offset.x) * s, cy - (cy - offset.y) * s);
	}

	/** Null until the mouse was pressed on the screen. */
	public ViewportState getViewportState() {
		return viewportState;
	}

	public boolean isAntialiased() {
		return antialiased;
	}

	public void setAntialiased(boolean antialiased) {
		this.antialiased = antialiased;
		repaint();
	}

	public int getFrameRate() {
		return frameRate;
	}

	/** Frames per second of transitions. */
	public void setFrameRate(int frameRate) {
		this.frameRate = Math.max(1, frameRate);
	}

	// ---- hit testing and input

	/** The elements under a screen point, topmost first; empty during a transition. */
	public ElementList elementsAt(Point p) {
		final ElementList list = new ElementList();
		if (spacegraph != null && timer == null && p != null) {
			try {
				final Point2D q = getViewTransform().inverseTransform(p, null);
				list.addAll(spacegraph.elementsAt(new Point((int) Math.floor(q.getX()), (int) Math.floor(q.getY()))));
			} catch (NoninvertibleTransformException e) {
				// zoom 0: nothing is hit
			}
		}
		return list;
	}

	/** Runs the click action of the topmost element with one under the last pressed point. */
	public void performClick() {
		if (viewportState != null) {
			final SpaceElement el = elementsAt(viewportState.getStartPoint()).topmost(e -> e.getAction() != null);
			if (el != null) {
				execute(el.getAction(), el, InputTimingType.CLICK);
			}
		}
	}

	/**
	 * Takes the cursor of the view under the pointer (the spacegraph's where no element is hit) and,
	 * as tooltip, the description of its click action; runs a hover action when the pointer enters
	 * its element.
	 */
	private void pointerAt(Point p) {
		final SpaceElement el = elementsAt(p).topmost(null);
		final SpaceItem owner = el != null ? el.getOwner() : null;
		setCursor(el != null ? el.getCursor() : p != null && spacegraph != null ? spacegraph.getCursor() : null);
		setToolTipText(el != null && el.getAction() != null ? el.getAction().getDescription() : null);
		if (owner != hovered) {
			hovered = owner;
			if (el != null && el.getHoverAction() != null) {
				execute(el.getHoverAction(), el, InputTimingType.MOUSE_OVER);
			}
		}
	}

	private void execute(SpaceAction action, SpaceElement el, InputTimingType type) {
		try {
			action.execute(new SpaceEvent(show, el, type, null));
		} catch (Exception e) {
			Log.error("Action failed: " + action, e);
			if (!GraphicsEnvironment.isHeadless() && isShowing()) {
				JOptionPane.showMessageDialog(this, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/** Elements under a point, topmost first. */
	public static class ElementList extends ArrayList<SpaceElement> {
		private static final long serialVersionUID = 1L;

		/** The topmost element the filter accepts (any element for a null filter), or null. */
		public SpaceElement topmost(ElementFilter filter) {
			for (SpaceElement e : this) {
				if (filter == null || filter.accept(e)) {
					return e;
				}
			}
			return null;
		}
	}

	// ---- painting

	@Override
	protected void paintComponent(Graphics g) {
		final Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setColor(Color.BLACK);
			g2.fillRect(0, 0, getWidth(), getHeight());
			prepare(g2);
			if (timer != null) {
				paintTransition(g2);
			} else if (spacegraph != null) {
				g2.transform(getViewTransform());
				paintSpace(g2, spacegraph);
			}
		} finally {
			g2.dispose();
		}
	}

	private void prepare(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				antialiased ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				antialiased ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	}

	private static void paintSpace(Graphics2D g, Spacegraph space) {
		final Dimension d = space.getSize();
		g.clipRect(0, 0, d.width, d.height);
		space.paint(g);
	}

	// ---- transitions

	private void startTransition(Transition t, Spacegraph previous, int sceneIndex, SnapshotProvider snapshots) {
		if (t.getDuration() <= 0 || "cut".equalsIgnoreCase(t.getType()) || getWidth() <= 0 || getHeight() <= 0
				|| spacegraph == null) {
			return;
		}
		final TransitionImage to = snapshots.createTransitionImage(
				new ViewTransform(getViewTransform(), getSize()), sceneIndex, null, false);
		toImage = to != null && to.getImage() != null ? to.getImage() : render(spacegraph);
		fromImage = previous != null ? render(previous) : null;
		transition = t;
		transitionStart = System.currentTimeMillis();
		timer = new Timer(Math.max(1, 1000 / frameRate), e -> {
			if (progress() >= 1d) {
				stopTransition();
			}
			repaint();
		});
		timer.start();
	}

	private void stopTransition() {
		if (timer != null) {
			timer.stop();
			timer = null;
			fromImage = null;
			toImage = null;
			transition = null;
		}
	}

	private double progress() {
		return Math.min(1d, (System.currentTimeMillis() - transitionStart) / (double) transition.getDuration());
	}

	/** The scene as it fits the window. */
	private Image render(Spacegraph space) {
		final Rectangle r = fit(space.getSize());
		final BufferedImage img = new BufferedImage(Math.max(1, r.width), Math.max(1, r.height), BufferedImage.TYPE_INT_RGB);
		final Graphics2D g = img.createGraphics();
		prepare(g);
		g.scale(r.width / (double) space.getSize().width, r.height / (double) space.getSize().height);
		paintSpace(g, space);
		g.dispose();
		return img;
	}

	/** A rectangle of the given aspect fitted and centred in the window. */
	private Rectangle fit(Dimension d) {
		final double s = Math.min(getWidth() / (double) Math.max(1, d.width), getHeight() / (double) Math.max(1, d.height));
		final int w = (int) Math.round(d.width * s);
		final int h = (int) Math.round(d.height * s);
		return new Rectangle((getWidth() - w) / 2, (getHeight() - h) / 2, w, h);
	}

	/** push, cover, uncover/pull, wipe by direction ("l", "r", "u", "d"); anything else fades. */
	private void paintTransition(Graphics2D g) {
		final double p = progress();
		final Rectangle r = fit(new Dimension(toImage.getWidth(null), toImage.getHeight(null)));
		final String type = transition.getType() != null ? transition.getType().toLowerCase(Locale.ROOT) : "fade";
		final String dir = transition.getDirection() != null ? transition.getDirection().toLowerCase(Locale.ROOT) : "l";
		int dx = dir.indexOf('l') >= 0 ? -1 : dir.indexOf('r') >= 0 ? 1 : 0;
		final int dy = dir.indexOf('u') >= 0 ? -1 : dir.indexOf('d') >= 0 ? 1 : 0;
		if (dx == 0 && dy == 0) {
			dx = -1;
		}
		final int mx = (int) Math.round(dx * p * r.width);
		final int my = (int) Math.round(dy * p * r.height);
		g.clip(r);
		switch (type) {
		case "push":
			draw(g, fromImage, r, mx, my);
			draw(g, toImage, r, mx - dx * r.width, my - dy * r.height);
			break;
		case "cover":
			draw(g, fromImage, r, 0, 0);
			draw(g, toImage, r, mx - dx * r.width, my - dy * r.height);
			break;
		case "pull":
		case "uncover":
			draw(g, toImage, r, 0, 0);
			draw(g, fromImage, r, mx, my);
			break;
		case "wipe":
			draw(g, fromImage, r, 0, 0);
			final int w = dx == 0 ? r.width : (int) Math.round(p * r.width);
			final int h = dy == 0 ? r.height : (int) Math.round(p * r.height);
			g.clipRect(dx < 0 ? r.x + r.width - w : r.x, dy < 0 ? r.y + r.height - h : r.y, w, h);
			draw(g, toImage, r, 0, 0);
			break;
		default:
			draw(g, fromImage, r, 0, 0);
			g.setComposite(AlphaComposite.SrcOver.derive((float) p));
			draw(g, toImage, r, 0, 0);
			break;
		}
	}

	private static void draw(Graphics2D g, Image img, Rectangle r, int dx, int dy) {
		if (img != null) {
			g.drawImage(img, r.x + dx, r.y + dy, r.width, r.height, null);
		}
	}
}
