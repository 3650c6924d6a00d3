/*
 * Lists the show-wide actions as enum constants, each pairing an XShowAction class with a
 * localized-name key and its default key and mouse bindings. The private helpers build the stroke
 * arrays when the class loads, and the getters hand out copies of them. Some constants share an
 * action class or a gesture type and differ only by their strokes or modifiers, as FIT and ZOOM
 * do.
 */
package com.tf.xshow.swing;

import com.tf.common.swing.MouseStroke;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.KeyStroke;

/**
 * Keys of the show-wide actions: each names its action class, the key of its localized name and
 * its default key and mouse strokes.
 */
public enum ShowAction {
	NEXT(NextAction.class, "IDS_XSHOW_MENU_NEXT",
			keys(KeyEvent.VK_SPACE, KeyEvent.VK_ENTER, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN,
					KeyEvent.VK_PAGE_DOWN, KeyEvent.VK_N), null),
	PREVIOUS(PreviousAction.class, "IDS_XSHOW_MENU_PREVIOUS",
			keys(KeyEvent.VK_LEFT, KeyEvent.VK_UP, KeyEvent.VK_PAGE_UP, KeyEvent.VK_BACK_SPACE,
					KeyEvent.VK_P), null),
	/**
	 * LAST_VIEWED, GOTO_SLIDE and PLAY_PAUSE have no default strokes, so both getters return null
	 * for them.
	 */
	LAST_VIEWED(GotoLastVisitedAction.class, "IDS_XSHOW_MENU_LAST_VIEWED", null, null),
	GOTO_SLIDE(GotoSceneAction.class, "IDS_XSHOW_MENU_GOTO_SLIDE", null, null),
	PLAY_PAUSE(PlayPauseAction.class, "IDS_XSHOW_MENU_PAUSE", null, null),
	/**
	 * Escape is the only key bound to END.
	 */
	END(EndAction.class, "IDS_XSHOW_MENU_END", keys(KeyEvent.VK_ESCAPE), null),
	/** Mouse over and out of shapes. */
	MOUSE_OVEROUT(MouseOverAction.class, "IDS_XSHOW_ACTION_MOUSE_OVER", null,
			mouse(MouseEvent.MOUSE_MOVED, 0, 0, 0)),
	/** A shape's own click action, else a click timing event. */
	CLICK(ClickAction.class, "IDS_XSHOW_ACTION_CLICK", null,
			mouse(MouseEvent.MOUSE_CLICKED, 0, 1, MouseEvent.BUTTON1)),
	/** Swipe left or right (touch mode), on the release ending a drag (click count 1 or 0). */
	NAVIGATE_SLIDE(SwipeAction.class, "IDS_XSHOW_ACTION_SWIPE", null,
			new MouseStroke[] { new MouseEventKey(MouseEvent.MOUSE_RELEASED, 0, 1, MouseEvent.BUTTON1),
					new MouseEventKey(MouseEvent.MOUSE_RELEASED, 0, 0, MouseEvent.BUTTON1) }),
	/**
	 * Uses the same event type and button as CLICK and differs only by a click count of 2 instead
	 * of 1.
	 */
	END_BY_DOUBLE_CLICK(DoubleClickAction.class, "IDS_XSHOW_ACTION_DOUBLE_CLICK", null,
			mouse(MouseEvent.MOUSE_CLICKED, 0, 2, MouseEvent.BUTTON1)),
	/** Zoom presets ("+", "-", "*" fit, "/" actual size), a level, or ctrl-drag. Ctrl+Up/Down zoom in steps. */
	ZOOM(ZoomAction.class, "IDS_XSHOW_MENU_ZOOM",
			typed('+', '=', '-', '_', '*', '/'),
			mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK | InputEvent.CTRL_DOWN_MASK, 0, 0)),
	/**
	 * Ctrl with Up or Down goes here, while the same keys without modifiers belong to NEXT and
	 * PREVIOUS.
	 */
	ZOOM_IN(ZoomInAction.class, "IDS_XSHOW_MENU_ZOOM_IN",
			new KeyStroke[] { KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_DOWN_MASK) }, null),
	ZOOM_OUT(ZoomOutAction.class, "IDS_XSHOW_MENU_ZOOM_OUT",
			new KeyStroke[] { KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.CTRL_DOWN_MASK) }, null),
	/**
	 * Shares the drag type and button mask with ZOOM. The missing Ctrl mask is what separates
	 * panning from ctrl-drag zooming.
	 */
	PAN(DragAction.class, "IDS_XSHOW_ACTION_PAN", null,
			mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, 0, 0)),
	/** "0" is the zoom command for fit to window. */
	FIT(ZoomAction.class, "IDS_XSHOW_MENU_FIT", typed('0'), null),
	/**
	 * Both debug toggles need Ctrl and Shift together.
	 */
	TOGGLE_FPS(ToggleFpsAction.class, "IDS_XSHOW_DEBUG_FPS",
			new KeyStroke[] { KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK) }, null),
	TOGGLE_CLIP(ToggleClipAction.class, "IDS_XSHOW_DEBUG_CLIP",
			new KeyStroke[] { KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK) }, null);

	private final Class<? extends XShowAction> actionClass;
	private final String nameKey;
	/**
	 * Either stroke array may be null, meaning there is no default binding of that kind.
	 */
	private final KeyStroke[] keyStrokes;
	private final MouseStroke[] mouseStrokes;

	private ShowAction(Class<? extends XShowAction> actionClass, String nameKey, KeyStroke[] keyStrokes,
			MouseStroke[] mouseStrokes) {
		this.actionClass = actionClass;
		this.nameKey = nameKey;
		this.keyStrokes = keyStrokes;
		this.mouseStrokes = mouseStrokes;
	}

	/**
	 * @return the action class; it has a public constructor taking the XShow
	 */
	public Class<? extends XShowAction> getActionClass() {
		return actionClass;
	}

	/**
	 * @return the LocalizedStrings key of the action name
	 */
	public String getNameKey() {
		return nameKey;
	}

	/**
	 * @return the default key strokes, or null
	 */
	public KeyStroke[] getKeyStrokes() {
		// Returns a shallow copy, so callers may reorder or replace entries without changing the
		// constant, though the stroke objects are shared.
		return keyStrokes == null ? null : keyStrokes.clone();
	}

	/**
	 * @return the default mouse strokes, or null
	 */
	public MouseStroke[] getMouseStrokes() {
		return mouseStrokes == null ? null : mouseStrokes.clone();
	}

	/** Key presses without modifiers. */
	private static KeyStroke[] keys(int... codes) {
		KeyStroke[] strokes = new KeyStroke[codes.length];
		for (int i = 0; i < codes.length; i++) {
			// A modifier mask of 0 means the stroke is for the bare key with no modifier held.
			strokes[i] = KeyStroke.getKeyStroke(codes[i], 0);
		}
		return strokes;
	}

	/** Typed characters; the character becomes the action command. */
	private static KeyStroke[] typed(char... chars) {
		KeyStroke[] strokes = new KeyStroke[chars.length];
		for (int i = 0; i < chars.length; i++) {
			// The char overload yields KEY_TYPED strokes, which match on the typed character
			// rather than on a key code.
			strokes[i] = KeyStroke.getKeyStroke(chars[i]);
		}
		return strokes;
	}

	/** One mouse stroke, keyed like MouseEventKey.fromMouseEvent. */
	private static MouseStroke[] mouse(int id, int modifiersEx, int factor1, int factor2) {
		// Wraps a single MouseEventKey in an array; NAVIGATE_SLIDE builds its two-key array
		// directly instead.
		return new MouseStroke[] { new MouseEventKey(id, modifiersEx, factor1, factor2) };
	}
}
