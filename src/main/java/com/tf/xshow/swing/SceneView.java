package com.tf.xshow.swing;

import com.tf.chameleon.StateInfo;
import com.tf.chameleon.swing.BaseSceneView;
import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.common.swing.InteractiveMouseListener;
import com.tf.common.swing.TFPopupFactory;
import com.tf.xshow.XShow;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.PopupFactory;

/**
 * Swing view of a show scene.
 */
public class SceneView extends BaseSceneView {
    /**
     * For serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Lowest permissible zoom factor.
     */
    static final double MIN_ZOOM = 0.25d;

    /**
     * Greatest permissible zoom factor.
     */
    static final double MAX_ZOOM = 8.0d;

    /**
     * List of predefined zoom presets, in increasing order.
     */
    static final double[] ZOOM_LEVELS = { 0.25d, 0.5d, 0.75d, 1.0d, 2.0d, 4.0d, 8.0d };

    /**
     * Indicates whether the screen has been rendered yet.
     */
    private boolean sceneRendered = false;

    /**
     * Tracks originally set overlay layouts.
     */
    private final Map overlayBounds = new HashMap(2);

    /**
     * The same instance is added to and removed from every overlay, so removal always finds it.
     */
    private final MouseForwarder mouseHandler = new MouseForwarder(this);

    /**
     * Constructor.
     *
     * @param show The parent show.
     */
    public SceneView(XShow show) {
        super(show);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onOpen() {
        super.onOpen();

        setFocusable(true);

        final PopupFactory factory = PopupFactory.getSharedInstance();
        // Only a TFPopupFactory accepts a per-component popup type. onClose resets it to null.
        if (factory instanceof TFPopupFactory) {
            ((TFPopupFactory) factory).setPopupType(
                    this, TFPopupFactory.HEAVY_WEIGHT_POPUP);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClose() {
        // Overlays are unhooked and removed before the base class closes.
        clearOverlays();
        super.onClose();

        final PopupFactory factory = PopupFactory.getSharedInstance();
        if (factory instanceof TFPopupFactory) {
            ((TFPopupFactory) factory).setPopupType(
                    this, null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStateChange(StateInfo state) {
        // Overlays belong to the previous state, so they are cleared first. Resetting the flag
        // afterwards makes the next paint count as a first render.
        clearOverlays();

        super.onStateChange(state);

        sceneRendered = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setZoom(double zoom) {
        // Clamped to MIN_ZOOM..MAX_ZOOM; for example, 10 becomes 8.0 and 0.1 becomes 0.25.
        super.setZoom(
        		Math.max(MIN_ZOOM, Math.min(zoom, MAX_ZOOM)));
    }

    /**
     * Adds an annotation GUI as an overlay.
     *
     * @param   view        The component to put over the scene.
     * @param   layout      The location of the overlay in the canvas.
     */
    public void addOverlay(Component view, Rectangle layout) {
    	// Overlays forward mouse input to the scene and cannot take focus, so keyboard focus stays
    	// off them.
    	view.addMouseListener(mouseHandler);
    	view.addMouseMotionListener(mouseHandler);
        view.setFocusable(false);
        // The unscaled layout is kept so relayoutOverlays can recompute bounds from it.
        overlayBounds.put(view, layout);
        super.add(view);
        layoutOverlay(view, layout);
    }

    /**
     * Removes an annotation GUI from view.
     *
     * @param   view        The component to remove from the scene.
     */
    public void removeOverlay(Component view) {
    	view.removeMouseListener(mouseHandler);
    	view.removeMouseMotionListener(mouseHandler);
        super.remove(view);
        overlayBounds.remove(view);
    }

    /**
     * Removes all added overlays.
     */
    private void clearOverlays() {
        // Listeners are detached and components removed first. The map is cleared only after the
        // loop, since removing entries mid-iteration would break the iterator.
        for (Iterator i = overlayBounds.keySet().iterator(); i.hasNext();) {
            final Component view = (Component) i.next();
            view.removeMouseListener(mouseHandler);
            view.removeMouseMotionListener(mouseHandler);
            super.remove(view);
        }
        overlayBounds.clear();
    }

    /**
     * Sets the size and location of a mouse-over component, as it appears on
     * the current zoom level of the viewport.
     *
     * @param   view    The component whose layout needs to be set.
     * @param   layout  The layout needed
     */
    private void layoutOverlay(Component view, Rectangle layout) {
        // Transforms the top-left and bottom-right corners into view coordinates. Under a pure 2x
        // scale, layout (10, 10, 20, 20) becomes bounds (20, 20, 40, 40).
        final AffineTransform transform = getViewTransform();
        final double[] corners = {
                    layout.getX(), layout.getY(),
                    layout.getMaxX(), layout.getMaxY()
                };
        final double[] transformedCorners = new double[corners.length];
        // The last argument is the point count: two corner pairs, not four values.
        transform.transform(corners, 0, transformedCorners, 0, corners.length / 2);
        view.setBounds(
                (int) Math.round(transformedCorners[0]),
                (int) Math.round(transformedCorners[1]),
                (int) Math.round(transformedCorners[2] - transformedCorners[0]),
                (int) Math.round(transformedCorners[3] - transformedCorners[1]));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Only the first paint after construction or a state change syncs and logs. Toolkit.sync
        // flushes pending drawing, so the log marks a frame actually shown.
        if (!sceneRendered) {
            sceneRendered = true;

            // sync the screen
            Toolkit.getDefaultToolkit().sync();

            DebugLog.log(DebugCategory.SHOW, "XSHOW_SCENE_RENDERED_FIRST_TIME" +
                    " (index: " + show.getCurrentSceneIndex() + ")");
        }
    }

    /**
     * Re-layouts all annotation components.
     */
    protected void relayoutOverlays() {
        for (Iterator i = overlayBounds.keySet().iterator(); i.hasNext();) {
            final Component item = (Component) i.next();
            layoutOverlay(item, (Rectangle) overlayBounds.get(item));
        }
    }

    /**
     * Registered for both click and motion events, so moves and drags reach the listener too.
     */
    public void addInputListener(InteractiveMouseListener mouseListener) {
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);
    }

    public void removeInputListener(InteractiveMouseListener mouseListener) {
        removeMouseListener(mouseListener);
        removeMouseMotionListener(mouseListener);
    }

    /**
     * Static helpers let same-package classes feed events into the protected process methods.
     */
    static void dispatchMouseEvent(SceneView showScreen, MouseEvent event) {
        showScreen.processMouseEvent(event);
    }

    static void dispatchMouseMotionEvent(SceneView showScreen, MouseEvent event) {
        showScreen.processMouseMotionEvent(event);
    }

    /**
     * Debug readouts: the frame rate and the outline of each repainted clip area.
     */
    private boolean fpsShown;
    private boolean clipShown;
    private long fpsStart;
    private int fpsFrames;
    private int fps;

    public boolean isFpsShown() {
        return fpsShown;
    }

    public void setFpsShown(boolean shown) {
        fpsShown = shown;
        fpsStart = System.currentTimeMillis();
        fpsFrames = 0;
        repaint();
    }

    public boolean isClipShown() {
        return clipShown;
    }

    public void setClipShown(boolean shown) {
        clipShown = shown;
        repaint();
    }

    /**
     * Paints the debug readouts over the scene and the overlays.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (fpsShown) {
            // Frames counted over about one second, e.g. 45 paints in 1.5 s give 30 fps.
            final long now = System.currentTimeMillis();
            fpsFrames++;
            if (now - fpsStart >= 1000) {
                fps = (int) (fpsFrames * 1000L / Math.max(1, now - fpsStart));
                fpsFrames = 0;
                fpsStart = now;
            }
            final String text = fps + " fps";
            final java.awt.FontMetrics fm = g.getFontMetrics();
            g.setColor(java.awt.Color.BLACK);
            g.fillRect(4, 4, fm.stringWidth(text) + 8, fm.getHeight() + 4);
            g.setColor(java.awt.Color.YELLOW);
            g.drawString(text, 8, 6 + fm.getAscent());
        }
        if (clipShown) {
            final Rectangle clip = g.getClipBounds();
            if (clip != null) {
                g.setColor(java.awt.Color.RED);
                g.drawRect(clip.x, clip.y, clip.width - 1, clip.height - 1);
            }
        }
    }
}
