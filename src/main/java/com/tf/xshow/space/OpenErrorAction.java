/*
 * A ShowAction for hyperlink and macro targets whose run fails with a formatted OPEN_ERROR_FAILED
 * message when the target does not exist and the environment is restricted or embedded; otherwise
 * it does nothing. Its description is the formatted URI.
 */
package com.tf.xshow.space;

import com.tf.common.util.Environment;
import com.tf.common.util.Messages;
import com.tf.showviewer.util.LinkUtil;
import com.tf.showviewer.util.UriFormatter;
import com.tf.xshow.XShow;

import java.net.URI;

/**
 * OpenErrorAction 은 ShowAction 으로 macro, hlink 를 처리한다.
 */
public class OpenErrorAction extends ShowAction {

    /**
     * Creates an action associated with a hyperlink.
     * 
     * @param uri
     */
    public OpenErrorAction(URI uri) {
        super(uri);
    }

    @Override
    protected void run(XShow source) throws Exception {
        // All three conditions must hold before it throws, so a missing link in a normal
        // environment is silently ignored.
        if (uri != null 
                && !LinkUtil.exists(uri) 
                && (Environment.isRestrictedMode() || Environment.isEmbeddedMode())) {
            String err = Messages.format("OPEN_ERROR_FAILED", UriFormatter.format(uri));
            throw new Exception(err);
        }
    }

    @Override
    protected String defaultDescription() {
        return UriFormatter.format(uri);
    }
}
