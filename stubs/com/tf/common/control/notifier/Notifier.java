// Stand-in for the tf control library: shows a short message that fades out over the active window.
package com.tf.common.control.notifier;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;

/**
 * Shows a message as a label in the layered pane of the active window, near its bottom: it stays
 * {@link #HOLD_MILLIS} ms, then fades out. A new message replaces the one showing. Without a
 * window (or a display) the message is only logged.
 */
public final class Notifier {

	public static final int HOLD_MILLIS = 1000;
	private static final int TICK_MILLIS = 40;
	private static final float FADE_STEP = 0.1f;

	private static MessageLabel current;

	private Notifier() {
	}

	public static void showMessage(final String message) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> showMessage(message));
			return;
		}
		DebugLog.log(DebugCategory.SHOW, "Notifier: " + message);
		JLayeredPane pane = findLayeredPane();
		if (pane == null || message == null || message.isEmpty()) {
			return;
		}
		if (current != null) {
			current.close();
		}
		current = new MessageLabel(message, pane);
		current.open();
	}

	private static JLayeredPane findLayeredPane() {
		if (GraphicsEnvironment.isHeadless()) {
			return null;
		}
		Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (!(w instanceof RootPaneContainer)) {
			w = null;
			for (Window each : Window.getWindows()) {
				if (each.isShowing() && each instanceof RootPaneContainer) {
					w = each;
					break;
				}
			}
		}
		return w == null ? null : ((RootPaneContainer) w).getLayeredPane();
	}

	/** A rounded dark label that fades by its own timer. */
	private static final class MessageLabel extends JLabel {

		private static final long serialVersionUID = 1L;

		private final JLayeredPane pane;
		private final Timer timer;
		private float alpha = 1f;
		private int elapsed;

		MessageLabel(String text, JLayeredPane pane) {
			super(text, SwingConstants.CENTER);
			this.pane = pane;
			setForeground(Color.WHITE);
			setFont(getFont().deriveFont(Font.BOLD, 18f));
			setBorder(BorderFactory.createEmptyBorder(10, 24, 10, 24));
			timer = new Timer(TICK_MILLIS, e -> tick());
		}

		void open() {
			Dimension size = getPreferredSize();
			int x = (pane.getWidth() - size.width) / 2;
			int y = pane.getHeight() * 4 / 5 - size.height / 2;
			setBounds(Math.max(0, x), Math.max(0, y), size.width, size.height);
			pane.add(this, JLayeredPane.POPUP_LAYER);
			pane.repaint(getX(), getY(), getWidth(), getHeight());
			timer.start();
		}

		void close() {
			timer.stop();
			pane.remove(this);
			pane.repaint(getX(), getY(), getWidth(), getHeight());
			if (current == this) {
				current = null;
			}
		}

		private void tick() {
			elapsed += TICK_MILLIS;
			if (elapsed > HOLD_MILLIS) {
				alpha -= FADE_STEP;
				if (alpha <= 0f) {
					close();
					return;
				}
				repaint();
			}
		}

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
				g2.setColor(new Color(0, 0, 0, 180));
				g2.fillRoundRect(0, 0, getWidth(), getHeight(), 16, 16);
				super.paintComponent(g2);
			} finally {
				g2.dispose();
			}
		}
	}
}
