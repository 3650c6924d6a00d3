// Stand-in for the tf common util library: platform facts the key bindings need.
package com.tf.common.util;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.InputEvent;

/** Platform helpers. */
public final class PlatformUtil {

	private PlatformUtil() {
	}

	/**
	 * The extended modifier mask of the menu shortcut key: Command on macOS, Ctrl elsewhere.
	 * Without a display it is derived from {@code os.name}.
	 */
	public static int getShortcutModifier() {
		if (!GraphicsEnvironment.isHeadless()) {
			try {
				return Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
			} catch (RuntimeException e) {
				// fall back to the os name below
			}
		}
		String os = System.getProperty("os.name", "").toLowerCase();
		return os.startsWith("mac") ? InputEvent.META_DOWN_MASK : InputEvent.CTRL_DOWN_MASK;
	}
}
