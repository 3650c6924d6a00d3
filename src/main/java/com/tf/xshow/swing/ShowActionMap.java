/*
 * Builds the ActionMap of show actions and keeps their enabled states current. create picks groups
 * of ShowAction constants: playback actions always, then presentation or click actions, and the
 * zoom and debug groups when the Config flags are set. It joins them and builds each action class
 * by reflection with the show, naming it from localized strings. As a ContextListener,
 * onContextChanged asks only the actions whose required states include the changed trigger to
 * update their enabled state.
 */
package com.tf.xshow.swing;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.xshow.ActionTrigger;
import com.tf.xshow.Config;
import com.tf.xshow.LocalizedStrings;
import com.tf.xshow.XShow;
import com.tf.xshow.util.ContextEvent;
import com.tf.xshow.util.ContextListener;

import java.lang.reflect.Constructor;
import java.util.MissingResourceException;

import javax.swing.Action;
import javax.swing.ActionMap;

/**
 * Stores actions accessible by showwide shortcuts.
 */
public class ShowActionMap extends ActionMap implements ContextListener {
    /**
     * For serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The formal parameter list for an action constructor.
     */
    private static final Class[] showConstructorArgs =
            new Class[] { XShow.class };

    /**
     * Actions common to all views of a show.
     */
    private static final ShowAction[] playbackActions = {
                ShowAction.PLAY_PAUSE,
                ShowAction.END,
                ShowAction.GOTO_SLIDE,
                ShowAction.NEXT,
                ShowAction.PREVIOUS,
                ShowAction.LAST_VIEWED,
                ShowAction.MOUSE_OVEROUT
            };

    /**
     * Additional actions for a scene using click effects.
     */
    private static final ShowAction[] clickActions = {
                ShowAction.CLICK,
            };

    /**
     * Additional actions for a scene that will use keyboard events.
     */
    private static final ShowAction[] presentationActions = {
                ShowAction.CLICK,
                ShowAction.NAVIGATE_SLIDE,
                ShowAction.END_BY_DOUBLE_CLICK
            };

    /**
     * Actions for scene zooming and panning.
     */
    private static final ShowAction[] zoomActions = {
                ShowAction.ZOOM,
                ShowAction.ZOOM_IN,
                ShowAction.ZOOM_OUT,
                ShowAction.PAN,
                ShowAction.FIT,
            };

    /**
     * Debugging keyboard actions.
     */
    private static final ShowAction[] debugActions = {
                ShowAction.TOGGLE_FPS,
                ShowAction.TOGGLE_CLIP
            };

    /**
     * The default map uses the click group rather than the presentation group.
     */
    public static ShowActionMap createDefault(XShow show) {
        return create(show, false);
    }

    /**
     * Creates a populated action map for a show.
     *
     * @param show The show to create the action map for.
     * @param presentation Whether presentation actions are used instead of click actions.
     * @return A populated action map.
     */
    public static ShowActionMap create(XShow show, boolean presentation) {
        // Starts as null because concatActions treats null as empty; the first join returns
        // playbackActions itself.
        ShowAction[] actions = null;

        // all animation actions
        actions = concatActions(actions, playbackActions);

        // scene or presentation actions
        if (presentation) {
            // CLICK is in both the presentation and the click group, so the map holds CLICK in
            // either mode.
            actions = concatActions(actions, presentationActions);
        } else {
            actions = concatActions(actions, clickActions);
        }

        // Zoom and pan actions are added only when Config.EXPERIMENT is set.
        if (Config.EXPERIMENT) {
            actions = concatActions(actions, zoomActions);
        }

        if (Config.DEBUG) {
            actions = concatActions(actions, debugActions);
        }

        return buildActions(show, actions);
    }

    /**
     * Concatenates two nullable arrays of ShowActions.
     */
    private static ShowAction[] concatActions(ShowAction[] a, ShowAction[] b) {
        // When one side is null, the other array is returned without a copy, so the result may be
        // one of the static arrays and must not be changed. Both null gives an empty array; 7
        // playback plus 1 click gives a new array of 8.
        ShowAction[] result;
        if (a == null) {
            if (b == null) {
                result = new ShowAction[0];
            } else {
                result = b;
            }
        } else {
            if (b == null) {
                result = a;
            } else {
                result = new ShowAction[a.length + b.length];
                System.arraycopy(a, 0, result, 0, a.length);
                System.arraycopy(b, 0, result, a.length, b.length);
            }
        }
        return result;
    }

    /**
     * Each action class needs a public constructor taking an XShow. If construction fails, the
     * error is logged and that constant is left out of the map.
     */
    private static ShowActionMap buildActions(XShow show, ShowAction[] actions) {
        ShowActionMap enabledActions = new ShowActionMap();
        for (ShowAction action : actions) {
            XShowAction showAction = null;
            Class<? extends XShowAction> clazz = action.getActionClass();
            try {
                Constructor<? extends XShowAction> constructor =
                        clazz.getConstructor(showConstructorArgs);
                // Exceptions thrown by the constructor arrive wrapped in InvocationTargetException
                // and are caught below like the reflection errors.
                showAction = constructor.newInstance(show);
            } catch (Exception ex) {
                DebugLog.logError(DebugCategory.SHOW,
                        "Cannot create action: " + action, ex);
            }
            if (showAction != null) {
                String name;
                try {
                    // A missing localized string falls back to the raw name key, so every action
                    // gets a non-null NAME.
                    name = LocalizedStrings.getString(action.getNameKey());
                } catch (MissingResourceException ex) {
                    name = action.getNameKey();
                }
                showAction.putValue(Action.NAME, name);
                // The key is the ShowAction constant, the value that ShowInputMap and
                // MouseInputDispatcher bind strokes to.
                enabledActions.put(action, showAction);
            }
        }
        return enabledActions;
    }

    /**
     * {@inheritDoc}
     */
    public void onContextChanged(ContextEvent e) {
        XShow show = (XShow) e.getSource();
        ActionTrigger hint = (ActionTrigger) e.getHint();
        // Events with no show or no trigger hint are ignored.
        if (show != null && hint != null) {
            // keys() returns only the entries of this map, not those of any parent map.
            Object[] keys = keys();
            for (int i = 0; i < keys.length; ++i) {
                Action action = get(keys[i]);
                if (action instanceof XShowAction) {
                    ActionTrigger[] requiredStates =
                            ((XShowAction) action).getRequiredStates();
                    // The loop stops at the first matching state, so updateEnabled runs at most
                    // once per action for each event.
                    for (ActionTrigger state : requiredStates) {
                        if (hint.equals(state)) {
                            ((XShowAction) action).updateEnabled();
                            break;
                        }
                    }
                }
            }
        }
    }
}
