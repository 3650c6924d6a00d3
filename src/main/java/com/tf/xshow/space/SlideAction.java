package com.tf.xshow.space;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.xshow.XShow;

import java.net.URI;
import java.util.Map;

/**
 * Represents a Slide action.
 */
public class SlideAction extends ShowAction {

    private static final String PRESENTATION_SCHEME = "presentation";

    private static final String SLIDE_HOST = "slide";

    private static final String ID_KEY = "id";

    private Long slideId;

    /**
     * Creates an action associated with a hyperlink.
     * 
     * @param uri
     */
    public SlideAction(URI uri) {
        super(uri);
        slideId = parseSlideId(uri);
    }

    @Override
    protected void run(XShow source) {
        // Does nothing when the event did not come from an XShow.
        if (slideId != null && source != null) {
            source.gotoSlide(slideId);
        }

    }

    /**
     * @param uri
     * @return the slide id given in the URI, or null.
     */
    private static Long parseSlideId(URI uri) {
        Long id = null;

        if (uri != null 
                && PRESENTATION_SCHEME.equals(uri.getScheme())
                && SLIDE_HOST.equals(uri.getHost())) {
            // parse the query string.
            Map params = ShowAction.parseQuery(uri.getQuery());
            String idstr = (String) params.get(ID_KEY);
            try {
                // A missing or non-numeric id throws NumberFormatException, which is logged, and
                // the id stays null.
                id = new Long(idstr);
            } catch (NumberFormatException ex) {
                DebugLog.log(DebugCategory.SHOW, ex.getMessage(), ex);
            }
        }

        return id;
    }

}
