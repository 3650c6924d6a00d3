/*
 * An action for an OLE verb URI that, when run, only writes the requested URI to the show debug
 * log.
 */
package com.tf.xshow.space;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.xshow.XShow;

import java.net.URI;

/**
 * Represents an OLE verb action. Embedded objects cannot be activated in the show, so the request
 * is logged.
 */
public class OleAction extends ShowAction {

    public OleAction(URI uri) {
        super(uri);
    }

    @Override
    protected void run(XShow source) {
        DebugLog.log(DebugCategory.SHOW, "'OLE action' is not supported. Requested: " + uri);
    }

    @Override
    protected String defaultDescription() {
        // Describes the action by its raw URI after an OLE prefix.
        return "OLE : " + uri;
    }
}
