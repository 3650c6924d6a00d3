/*
 * Builds the show's navigation popup from a fixed list of show actions, looked up in a
 * ShowActionMap. Each entry becomes a menu item and each null entry becomes a separator. The slide
 * and zoom keys become submenus instead of plain items.
 */
package com.tf.xshow.swing;

import com.tf.common.control.ControlMenu;
import com.tf.common.control.ControlMenuItem;
import com.tf.common.control.ControlPopupMenu;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class NavigationMenu extends ControlPopupMenu {

    private static final long serialVersionUID = 1L;
    
    /**
     * This order is the order on screen, and each null places a separator between groups.
     */
    private static ShowAction[] MENU_ITEMS = {
        ShowAction.NEXT,
        ShowAction.PREVIOUS,
        ShowAction.LAST_VIEWED,
        null,
        ShowAction.GOTO_SLIDE,
        null,
        ShowAction.PLAY_PAUSE,
        ShowAction.END,
    };
    
    
    
    
    public NavigationMenu(ShowActionMap actionMap) {
        addItems(actionMap);
        setOption(false);
    }
    
    
    
    private void addItems(ShowActionMap actionMap) {
        for (ShowAction key : MENU_ITEMS) {
            if (key != null) {
                JMenuItem item = null;
                switch (key) {
                case GOTO_SLIDE:
                    // GOTO_SLIDE becomes a SceneMenu submenu. createSceneMenu casts the action
                    // to XShowAction to reach the show.
                    item = createSceneMenu(actionMap.get(ShowAction.GOTO_SLIDE));
                    break;
                // ZOOM gets a submenu of zoom levels, and every other key becomes a plain item
                // bound to its mapped action.
                case ZOOM : 
                    item = createZoomMenu(actionMap.get(ShowAction.ZOOM));
                    break;
                default :
                    item = createItem(actionMap.get(key));
                    break;
                }
                add(item);
            } else {
                addSeparator();
            }
        }
    }
    
    
    
    
    private static ControlMenuItem createItem(Action action) {
        return new ControlMenuItem(action);
    }



    private static ControlMenu createSceneMenu(Action action) {
        return new SceneMenu(((XShowAction) action).getShow());
    }

    
    
    /**
     * Every zoom item shares one action and differs only in its action command. The first item has
     * "0" and reads "Fit to Screen". Each SceneView.ZOOM_LEVELS entry then uses its value as the
     * command and its truncated percentage as the label: 1.5 gives "1.5" and "150%", and 0.333
     * gives "0.333" and "33%".
     */
    private static ControlMenu createZoomMenu(Action action) {
        ControlMenu menu = new ControlMenu("Zoom");
        ControlMenuItem item = new ControlMenuItem(action);
        item.setActionCommand("0");
        item.setText("Fit to Screen");
        menu.add(item);
        
        double[] levels = SceneView.ZOOM_LEVELS;
        for (int i = 0; i < levels.length; ++i) {
            item = new ControlMenuItem(action);
            item.setActionCommand(String.valueOf(levels[i]));
            item.setText(String.valueOf((int) (levels[i] * 100.0d)) + "%");
            
            menu.add(item);
        }
        
        return menu;
    }
}
