package com.tf.xshow.swing;

import com.tf.chameleon.swing.ViewportState;
import com.tf.xshow.XShow;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Arrays;

public class ZoomAction extends XShowAction {
	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Zoom amount resulting from one pixel of mouse dragging.
	 */
	private static final double DRAG_ZOOM_FACTOR = 0.02d;

	public ZoomAction(XShow show) {
		super(show);
	}

	/**
	 * Adjusts the zoom factor in response to a mouse drag or a command.
	 *
	 * @param       event   The parameter (if any) indicating a direction of zoom.
	 */
	public void actionPerformed(ActionEvent event) {
		final Object source = event.getSource();
		// A MouseEvent source means a drag routed through MouseInputDispatcher. Otherwise the
		// command string holds either a number or a key.
		if (source instanceof MouseEvent) {
			zoomByDrag(((MouseEvent) source).getPoint());
		} else {
			final String command = event.getActionCommand();
			try {
				// A positive number zooms to that exact factor, and zero or below fits the scene.
				// Text that isn't a number falls back to key handling.
				final double zoomFactor = Double.parseDouble(command);
				if (zoomFactor > 0) {
					zoomCentered(zoomFactor);
				} else {
					zoomToFit();
				}
			} catch (NumberFormatException e) {
				zoomByKeyCommand(command);
			}
		}
	}

	/**
	 * Zooms by mouse drag. A drag up increases zoom, while one down lowers it.
	 *
	 * @param       point   The location of the mouse within &lt;canvas&gt;.
	 */
	private void zoomByDrag(Point point) {
		final ViewportState state = getScreen().getViewportState();
		final Point start = state.getStartPoint();
		// Measured from the drag's start point and start zoom, so events don't accumulate. For
		// example, dragging 50 pixels up adds 50 * 0.02 = 1.0.
		zoomAt(state.getStartZoom()
				+ (start.getY() - point.getY()) * DRAG_ZOOM_FACTOR,
			start);
	}
	
	/**
	 * Zooms by key command. ("+" = zoom in, "-" = zoom out, "*" = fit to window, "/" = actual size)
	 *
	 * @param       keyCommand  The key.
	 */
	private void zoomByKeyCommand(String keyCommand) {
		if ("+".equals(keyCommand) || "=".equals(keyCommand)) {
			int closestPreset = nearestPresetIndex();
			if (closestPreset < 0) {
				// A miss returns -(insertion) - 1, so this gives the preset just below. For
				// example, zoom 1.5 returns -5, giving 3 (1.0), and the +1 picks 2.0.
				closestPreset = -closestPreset - 2;
			}
			zoomToPresetIndex(closestPreset + 1);
		} else if ("-".equals(keyCommand) || "_".equals(keyCommand)) {
			int closestPreset = nearestPresetIndex();
			if (closestPreset < 0) {
				// On a miss this gives the insertion point, the preset just above. For example,
				// zoom 1.5 gives 4, and the -1 picks 1.0.
				closestPreset = -closestPreset - 1;
			}
			zoomToPresetIndex(closestPreset - 1);
		} else if ("*".equals(keyCommand)) {
			zoomToFit();
		} else if ("/".equals(keyCommand)) {
			zoomCentered(1);
		}
	}

	/**
	 * Zooms to the indicated preset zoom level by index.
	 *
	 * @param   index   The index of the zoom level.
	 * @see     SceneView#ZOOM_LEVELS
	 */
	private void zoomToPresetIndex(int index) {
		// Clamped so stepping past either end stays on the extreme preset.
		index = Math.max(0,
			Math.min(index, SceneView.ZOOM_LEVELS.length - 1));
		zoomCentered(SceneView.ZOOM_LEVELS[index]);
	}

	/**
	 * Zooms to the specified level centered on the viewport.
	 *
	 * @param   newZoom The zoom factor.
     */
	private void zoomCentered(double newZoom) {
		final Dimension screenSize = getScreen().getSize();
		final double halfWidth = screenSize.getWidth() / 2.0d;
		final double halfHeight = screenSize.getHeight() / 2.0d;
		zoomAt(newZoom, new Point((int) halfWidth, (int) halfHeight));
	}

	/**
	 * Zooms to the specified level centered on a given point.
	 *
	 * @param   newZoom The zoom factor.
	 * @param   point   The point to zoom at.
	 */
	private void zoomAt(double newZoom, Point point) {
		final SceneView screen = getScreen();
		final double oldZoom = screen.getZoom();
		final Point2D oldOffset = screen.getOffset();
		screen.setZoom(newZoom);

		if (point != null) {
			// Uses the zoom read back after setZoom, so SceneView's clamping is respected. The new
			// offset is pt - (pt - offset) * scale; offset 0, point 100, zoom 1 to 2 gives -100.
			final double scale = screen.getZoom() / oldZoom;
			final double ptX = point.getX();
			final double ptY = point.getY();
			final double offsetX = oldOffset.getX();
			final double offsetY = oldOffset.getY();
			screen.setOffset(
					(offsetX + ptX) - (offsetX + (ptX - offsetX) * scale),
					(offsetY + ptY) - (offsetY + (ptY - offsetY) * scale));
		}
	}

	/**
	 * Chooses the zoom level that will fit the entire scene in the window.
	 */
	private void zoomToFit() {
		getScreen().fitToWindow();
	}

	/**
	 * Returns the zoom preset that is nearest to the current zoom level.
	 *
	 * @return  The index of the zoom preset.
	 * @see     SceneView#ZOOM_LEVELS
	 */
	private int nearestPresetIndex() {
		final double current = getScreen().getZoom();
		// Requires ZOOM_LEVELS to be sorted. A negative result is decoded by the callers.
		return Arrays.binarySearch(SceneView.ZOOM_LEVELS, current);
	}
}
