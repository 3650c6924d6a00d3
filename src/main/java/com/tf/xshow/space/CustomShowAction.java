package com.tf.xshow.space;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.xshow.XShow;

import java.net.URI;
import java.util.Map;

/**
 * Represents a CustomShow action.
 */
public class CustomShowAction extends ShowAction {

    private static final String ID_KEY = "id";

    /**
     * Creates an action associated with a custom show.
     * 
     * @param uri
     */
    public CustomShowAction(URI uri) {
        super(uri);
        // The URI must be non-null. Without a query string the id stays null.
        Map params = ShowAction.parseQuery(uri.getQuery());
        String idstr = (String) params.get(ID_KEY);
        try {
            // A missing or non-numeric id throws NumberFormatException, which is logged here, and
            // customShowId stays null.
            this.customShowId = new Integer(idstr);
        } catch (NumberFormatException ex) {
            DebugLog.log(DebugCategory.SHOW, ex.getMessage(), ex);
        }
    }

    private Integer customShowId;

    @Override
    protected void run(XShow source) {
        if (customShowId != null) {
            DebugLog.log(DebugCategory.SHOW, "'Custom Show' is not yet implemented. Requested custom show id: " + customShowId);
        }
    }

    @Override
    protected String defaultDescription() {
        // When the id could not be parsed, this reads "Custom Show : null".
        return "Custom Show : " + this.customShowId;
    }
}
