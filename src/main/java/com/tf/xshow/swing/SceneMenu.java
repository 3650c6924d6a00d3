package com.tf.xshow.swing;

import com.tf.chameleon.Scenario;
import com.tf.chameleon.Scene;
import com.tf.common.control.SelectableMenuItem;
import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.text.TextContent;
import com.tf.showviewer.text.TextLocationException;
import com.tf.xshow.ActionTrigger;
import com.tf.xshow.LocalizedStrings;
import com.tf.xshow.XShow;
import com.tf.xshow.util.ContextEvent;
import com.tf.xshow.util.ContextListener;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * A menu from where a user selects a slide to go to during
 * a presentation.
 */
class SceneMenu extends ScrollableMenu 
        implements ContextListener {
    
    private static final long serialVersionUID = 1L;
    private final XShow show;
    
    
    
    
    
    
    
    
    SceneMenu(XShow show) {
        
        super(gotoSceneAction(show));
        this.show = show;
        
        // Add a state listener
        this.show.addStateChangeListener(this);
        rebuild();
    }
    
    
    
    

    
    public void onStateChanged(ContextEvent event) {
        
        refreshLater((ActionTrigger) event.getValue());
    }
    
    
    
    
    
    
    private void refreshLater(ActionTrigger trigger) {
        SwingUtilities.invokeLater(new StateChangeTask(trigger));
        SwingUtilities.invokeLater(new com.tf.xshow.swing.StateChangeTask(this, trigger));
    }
    
    
    
    
    
    
    void rebuild() {
        addSceneItems();
        updateSelection();
    }
    
    
    
    private void addSceneItems() {
        clearItems();
        
        Scenario scenario = show.getScenario();
        for (int i = 0; i<scenario.getSceneCount(); i++) {
            SelectableMenuItem sceneItem = 
                createSceneItem(i);
            // Was the scene item created successfully?
            if (sceneItem != null) {
                add(sceneItem);
            }
        }
    }

    

    private void clearItems() {
        removeAll();
    }
    
    
    
    void updateSelection() {
        int index = show.getCurrentSceneIndex();
        if ((index < 0) || (index >= getMenuComponentCount())) return ;
        
        // Clear current selection
        clearSelection();
        
        Component c = getMenuComponent(index);
        if (c instanceof SelectableMenuItem) {
            ((SelectableMenuItem)c).setSelected(true);
        }
    }




    private void clearSelection() {
        for (Component cmp : getMenuComponents()) {
            if (cmp instanceof SelectableMenuItem) {
                ((SelectableMenuItem)cmp).setSelected(false);
            }
        }
    }

    
    
    
    private SelectableMenuItem createSceneItem(int sceneIndex) {
        
        SelectableMenuItem menuItem = null;
        Scene scene = show.getScenario().getScene(sceneIndex);
        if (scene instanceof Slide) {
            
            Slide slide = (Slide) scene;
            
            menuItem = new SelectableMenuItem(gotoSceneAction(show));
            menuItem.setActionCommand(String.valueOf(sceneIndex));
            menuItem.setText(sceneLabel(slide, sceneIndex + 1));
        }
        
        return menuItem;
    }
    
    
    
    
    
    private static String sceneLabel(Slide s, int pos) {
        StringBuilder sb = new StringBuilder();
        String title = sceneTitle(s);
        
        if (title == null || title.length() < 1) {
            title = LocalizedStrings.getString("IDS_XSHOW_COMMON_SLIDE") + " " + pos;
        } else {
            final int THRESHOLD = 30;
            if (title.length() > THRESHOLD) {
                title = title.substring(0, THRESHOLD);
            }
            title = title.replaceAll("[\n\t\r\u000b]", " ");
        }
        // Is the slide hidden?
        boolean hidden = !s.isShown();
        
        // Does this item have to be parenthesized?
        if (hidden) {
            sb.append("(");
        }
        sb.append(pos);
        if (hidden) {
            sb.append(")");
        }
        sb.append(" ").append(title);
        return sb.toString();
    }
    
    
    
    
    
    private static String sceneTitle(Slide s) {
        
        String title = null;
        TextContent t = s.getTextContent(0);
        if (t != null) {
            try {
                title = t.getText(0, t.getLength());
            } catch (TextLocationException e) {
                DebugLog.log(DebugCategory.SHOW, e.getMessage(), e);
            }
        }
        return title;
    }
    
    
    
    
    
    private static Action gotoSceneAction(XShow show) {
        return show.getActionMap().get(ShowAction.GOTO_SLIDE);
    }
    

    
    
    
    
    private class StateChangeTask implements Runnable {
        
        private final Integer stateId;
        
        
        
        
        StateChangeTask(ActionTrigger trigger) {
            this.stateId = trigger.getId();
        }
        
        
        
        
        public void run() {
            
            if (ActionTrigger.CURRENT_SCENE.getId().equals(stateId)) {
                updateSelection();
                
            } else if (ActionTrigger.SHOW_CONTROL.getId().equals(stateId)) {
                rebuild();
            }
        }
    }
}
