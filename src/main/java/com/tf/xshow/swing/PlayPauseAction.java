/*
 * Toggles show playback from a single action. The first invocation starts the show, and later ones
 * alternate between pause and resume. The menu label follows the running state.
 */
package com.tf.xshow.swing;

import com.tf.xshow.ActionTrigger;
import com.tf.xshow.LocalizedStrings;
import com.tf.xshow.XShow;

import java.awt.event.ActionEvent;

/**
 * Controls playback state of a {@link XShow}.
 */
public class PlayPauseAction extends XShowAction {
     
     private static final long serialVersionUID = 1L;
          
     public PlayPauseAction(XShow show) {
          super(show);
     }
     
     public void actionPerformed(ActionEvent e) {
          // A started show that is neither running nor paused makes this call do nothing.
          if (!show.isStarted()) {
               show.start();
          } else if (show.isRunning()) {
               show.pause();
          } else if (show.isPaused()) {
               show.resume();
          }
     }
     
     @Override
     public ActionTrigger[] getRequiredStates() {
          return new ActionTrigger[] { ActionTrigger.PLAYBACK };
     }
     
     @Override
     public void updateEnabled() {
          String text;
          // Any state other than running, including a show not yet started, gets the resume label.
          if (show.isRunning()) {
               text = LocalizedStrings.getString("IDS_XSHOW_MENU_PAUSE");
          } else {
               text = LocalizedStrings.getString("IDS_XSHOW_MENU_RESUME");
          }
          putValue(NAME, text);
     }
     
}
