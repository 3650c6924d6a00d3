package com.tf.xshow.space;

import com.tf.chameleon.space.SpaceEvent;
import com.tf.chameleon.space.action.SpaceAction;
import com.tf.common.security.TFAclManager;
import com.tf.showviewer.VisitedLinks;
import com.tf.showviewer.action.ShowActionCreater;
import com.tf.showviewer.doc.sound.Sound;
import com.tf.xshow.ShowScenario;
import com.tf.xshow.XShow;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines an interface for executable objects.
 */
public abstract class ShowAction implements SpaceAction {

    private static final String SCHEME = "ppaction";
    private static final ActionKind DEFAULT_KIND = ActionKind.HYPERLINK;

    /**
     * The permission is read once, when the class loads. Later permission changes do not affect
     * which actions create() builds.
     */
    private static final boolean aclAllowed = isAclAllowed();

    private static boolean isAclAllowed() {
        // Hyperlink and macro actions are created only when this returns true.
        return TFAclManager.getInstance(3).getPermission(
                ShowActionCreater.getActionName(ShowActionCreater.HYPERLINK)) != TFAclManager.DENIED;
    }

    protected final URI uri;

    private String param;

    private Integer mediaId;

    /**
     * Constructs a ShowAction from a URI.
     */
    protected ShowAction(URI uri) {
        this.uri = uri;
    }

    /**
     * @return the text describing this action which is to be primarily
     *         displayed to users.
     */
    public final String getDescription() {
        // A user-supplied parameter takes precedence over the subclass default.
        return (param == null ? defaultDescription() : param);
    }

    /**
     * @return the default textual description of this action. This method is
     *         called when there is no user defined description.
     */
    protected String defaultDescription() {
        return null;
    }

    /**
     * @param param
     *            the parameter to set
     */
    private void setParam(String param) {
        this.param = param;
    }

    /**
     * @param mediaId
     *            the mediaId to set
     */
    private void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * executes this action.
     * 
     * @param event
     * @throws Exception
     */
    public void execute(SpaceEvent event) throws Exception {
        // The source is null when the event did not come from an XShow, and run() receives it as
        // is. If run() throws, no sound is played and the link is not recorded.
        XShow source = sourceShow(event);
        run(source);

        // play the media
        playSound(source);

        if (uri != null) {
            VisitedLinks.getInstance().add(uri);
        }
    }

    /**
     * When the action associated with a shape is clicked,
     * this method is invoked.
     * 
     * @param source
     * @throws Exception
     */
    protected abstract void run(XShow source) throws Exception;

    /**
     * a helper method for playing media.
     * 
     * @param source
     */
    private void playSound(XShow source) {
        // Nothing plays when the event did not come from an XShow.
        if (source == null) {
            return;
        }
        ShowScenario scenario = (ShowScenario) source.getScenario();
        Sound sound = scenario.getDocument().getSoundMap().get(mediaId);
        source.getMediaAgent().play(sound);
    }

    /**
     * @param event
     * @return the show the event came from, or null.
     */
    private XShow sourceShow(SpaceEvent event) {
        Object source = event.getSource();
        if (source instanceof XShow) {
            return (XShow) source;
        } else {
            return null;
        }

    }

    /**
     * Parses the URI and creates a proper ShowAction instance, {@link NullAction} if no associated
     * action is found.
     * 
     * @param uri
     */
    public static ShowAction create(final URI uri, final URI xuri, final String param, final Integer mediaId) {
        // kindOf never returns null, so the kind check always passes. The result is null only for
        // MACRO or HYPERLINK when the permission check failed. JUMP and CUSTOM_SHOW need the
        // ppaction scheme, so uri is non-null for them; SLIDE, hyperlink and OLE actions take xuri
        // instead.
        ShowAction action = null;
        ActionKind kind = kindOf(uri);

        if (kind != null) {
            switch (kind) {
                case JUMP:
                    action = new JumpAction(uri);
                    break;

                case SLIDE:
                    action = new SlideAction(xuri);
                    break;

                case CUSTOM_SHOW:
                    action = new CustomShowAction(uri);
                    break;

                case MACRO:
                case HYPERLINK:
                    if (aclAllowed) {
                        action = new OpenErrorAction(xuri);
                    }
                    break;

                case OLE:
                    action = new OleAction(xuri);
                    break;

                default:
                    action = new NullAction();
                    break;
            }
        }

        // The parameter and media id are set after construction, so subclass constructors cannot
        // see them.
        if (action != null) {
            action.setParam(param);
            action.setMediaId(mediaId);
        }

        return action;
    }

    /**
     * @param uri
     * @return the kind of action the URI describes.
     */
    private static ActionKind kindOf(URI uri) {
        // A null URI, a different scheme, or a host that fromName does not recognise all fall back
        // to HYPERLINK.
        ActionKind kind = null;
        if (uri != null && SCHEME.equals(uri.getScheme())) {
            kind = ActionKind.fromName(uri.getHost());
        }

        // can never be null.
        if (kind == null) {
            kind = DEFAULT_KIND;
        }

        return kind;
    }

    /**
     * Returns a Map of all parameters for the specified query.
     */
    protected static Map parseQuery(String query) {
        // A URI without a query string has no parameters.
        if (query == null) {
            return new HashMap(0);
        }

        // parse query string
        String[] pairs = query.split("&");

        int pairCount = pairs.length;

        Map params = new HashMap(pairCount);

        for (int i = 0; i < pairCount; i++) {
            // The limit of 2 keeps later '=' in the value: "a=b=c" maps a to "b=c". Pieces without
            // '=' are dropped, and for a repeated key the last value wins.
            String[] pair = pairs[i].split("=", 2);
            if (pair.length == 2) {
                params.put(pair[0], pair[1]);
            }
        }

        return params;
    }
}
