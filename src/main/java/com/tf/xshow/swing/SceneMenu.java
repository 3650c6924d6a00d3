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
        
        ActionTrigger t = (ActionTrigger) event.getValue();
        
        refreshLater(t);
    }
    
    
    
    
    
    
    private void refreshLater(ActionTrigger stateName) {
        Runnable refresh = new StateChangeTask(stateName);
        SwingUtilities.invokeLater(refresh);
        SwingUtilities.invokeLater(new com.tf.xshow.swing.StateChangeTask(this, stateName));
    }
    
    
    
    
    
    
    private void rebuild() {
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
    
    
    
    private void updateSelection() {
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
        Scene gen = show.getScenario().getScene(sceneIndex);
        if (gen instanceof Slide) {
            
            Slide scene = (Slide) gen;
            
            menuItem = new SelectableMenuItem(gotoSceneAction(show));
            menuItem.setActionCommand(String.valueOf(sceneIndex));
            menuItem.setText(sceneLabel(scene, sceneIndex + 1));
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
        boolean showPos = !s.isShown();
        
        // Does this item have to be parenthesized?
        if (showPos) {
            sb.append("(");
        }
        sb.append(pos);
        if (showPos) {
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
        
        private final Integer stateName;
        
        
        
        
        StateChangeTask(ActionTrigger stateName) {
            this.stateName = stateName.getId();
        }
        
        
        
        
        public void run() {
            
            if (ActionTrigger.CURRENT_SCENE.getId().equals(stateName)) {
                updateSelection();
                
            } else if (ActionTrigger.SHOW_CONTROL.getId().equals(stateName)) {
                rebuild();
            }
        }
    }

    /**
     * Static accessors for the top-level StateChangeTask.
     */
    static void rebuildOf(SceneMenu menu) {
        menu.rebuild();
    }

    static void updateSelectionOf(SceneMenu menu) {
        menu.updateSelection();
    }
}
