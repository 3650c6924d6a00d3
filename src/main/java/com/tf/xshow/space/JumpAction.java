package com.tf.xshow.space;

import com.tf.xshow.XShow;

import java.net.URI;
import java.util.Map;

/**
 * Represents the jump show action.
 */
public class JumpAction extends ShowAction {

    private static final String JUMP_KEY = "jump";

    private JumpTarget target;

    /**
     * Creates an action associated with system actions.
     * 
     * @param uri
     *            the uri describing the action.
     */
    public JumpAction(URI uri) {
        super(uri);

        // parse the query string.
        Map params = ShowAction.parseQuery(uri.getQuery());

        this.target = JumpTarget.fromName((String) params.get(JUMP_KEY));
    }

    /**
     * Performs the jump.
     */
    protected void run(XShow source) {
        // Does nothing when the jump target was not recognised or the event did not come from an
        // XShow.
        if (target == null || source == null) {
            return;
        }

        switch (target) {
            case FIRST_SLIDE:
                source.gotoFirstScene();
                break;

            case LAST_SLIDE:
                source.gotoLastScene();
                break;

            case NEXT_SLIDE:
                source.gotoNextScene();
                break;

            case PREVIOUS_SLIDE:
                source.gotoPreviousScene();
                break;

            case LAST_SLIDE_VIEWED:
                source.gotoLastVisitedScene();
                break;

            case END_SHOW:
                source.end();
                break;

            default:
                // ignore
                break;
        }
    }
}
