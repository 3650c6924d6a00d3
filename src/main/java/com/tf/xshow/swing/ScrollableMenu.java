/*
 * Keeps menu items in a panel inside a scroll pane, so a long menu fits on screen. The add,
 * insert, remove and get overrides all work on that item panel. A wrapper panel holds the scroll
 * pane and, in scrollable mode, arrow buttons. When the popup opens, the selection path is
 * extended, the viewport is capped at the screen size and the arrows are refreshed. Arrows and
 * wheel move the vertical scroll bar by scrollStep pixels, and closing the popup returns the view
 * to the top.
 */
package com.tf.xshow.swing;

import com.tf.common.control.ControlMenu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JViewport;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * 
 * Just like same as ControlMenu, except the ability to scroll
 * when number of popup menu items is greater than
 * the maximum height of the user screen.
 * 
 *
 */
public class ScrollableMenu extends ControlMenu {
    
    private static final long serialVersionUID = 1L;
    /**
     * MODE_PLAIN shows an ordinary scroll bar when needed. MODE_SCROLLABLE hides the bar and
     * scrolls through arrow buttons and the mouse wheel; the constructors without a type use this
     * mode.
     */
    public static final int MODE_PLAIN = 0;
    public static final int MODE_SCROLLABLE = 1;
    private static final int DEFAULT_MODE = MODE_SCROLLABLE;
    
    /**
     * Holds the scroll pane and any arrow buttons, and is the only component added directly to the
     * menu.
     */
    private MenuPanel wrapperPanel;
    /**
     * Holds the real items, so item indices leave out the wrapper, the scroll pane and the
     * buttons.
     */
    private MenuPanel itemPanel;
    private MenuScrollPane scrollPane;
    
    private AbstractButton upButton;
    private AbstractButton downButton;
    
    
    
    
    /**
     * Pixels moved per arrow press or wheel click.
     */
    private int scrollStep = 20; // Pixel
    
    
    
    
    
    
    
    
    /**
     * Creates a vertically scrollable menu.
     */
    public ScrollableMenu() {
        initLayout(DEFAULT_MODE);
    }
    


    /**
     * Creates a vertically scrollable menu.
     * @param label
     */
    public ScrollableMenu(String label) {
        super(label);
        initLayout(DEFAULT_MODE);
    }



    /**
     * Creates a vertically scrollable menu.
     * @param action
     */
    public ScrollableMenu(Action action) {
        super(action);
        initLayout(DEFAULT_MODE);
    }



    /**
     * Creates a vertically scrollable menu.
     * @param label
     * @param tearOff
     */
    public ScrollableMenu(String label, boolean tearOff) {
        super(label, tearOff);
        initLayout(DEFAULT_MODE);
    }
    



    /**
     * @param type is one of followings :
     * <ul>
     * <li>ScrollableMenu.MODE_PLAIN</li>
     * <li>ScrollableMenu.MODE_SCROLLABLE</li>
     * </ul>
     */
    public ScrollableMenu(int type) {
        initLayout(type);
    }



    /**
     * Builds the chain item panel, scroll pane, wrapper, menu, and wires scrolling for the chosen
     * mode.
     */
    private void initLayout(int type) {
        itemPanel = new MenuPanel();
        itemPanel.setLayout(new BoxLayout(itemPanel, BoxLayout.Y_AXIS));
        
        scrollPane = new MenuScrollPane();
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Any type other than MODE_PLAIN gets no visible bar, and only MODE_SCROLLABLE gets
        // arrows, so other values get neither. The bar object still exists, and scrollBy moves the
        // view through its value.
        scrollPane.setVerticalScrollBarPolicy(type == MODE_PLAIN ? ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED :
            ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.setViewportView(itemPanel);
        
        
        
        
        wrapperPanel = new MenuPanel();
        wrapperPanel.setBorder(BorderFactory.createEmptyBorder());
        wrapperPanel.setLayout(new BorderLayout());
        
        if (type == MODE_SCROLLABLE) {
            createArrowButtons();
            wrapperPanel.add(upButton, BorderLayout.NORTH);
            wrapperPanel.add(downButton, BorderLayout.SOUTH);
            scrollPane.addMouseWheelListener(new com.tf.xshow.swing.WheelScrollListener(this));
        }
        
        wrapperPanel.add(scrollPane, BorderLayout.CENTER);
        // super.add is needed because add(Component) is overridden to fill itemPanel; a plain add
        // would nest the wrapper inside its own item panel.
        super.add(wrapperPanel);
        
        // This runs last, once scrollPane and itemPanel exist, because the listener uses both when
        // the popup opens.
        attachPopupListener();
    }
    
    
    
    
    private void createArrowButtons() {
        Action upAction = new ScrollAction(this, false);
        Action downAction = new ScrollAction(this, true);
        MouseListener holdScrollHandler = new ButtonRepeatHandler(this);
        
        Border border = BorderFactory.createEmptyBorder();
        
        upButton = new BasicArrowButton(SwingConstants.NORTH);
        upButton.setRolloverEnabled(true);
        upButton.setBorder(border);
        upButton.setAction(upAction);
        upButton.addMouseListener(holdScrollHandler);
        // Each button starts hidden and is shown by updateArrowStates the first time scrolling its
        // way becomes possible. After that this class only disables it and never hides it again.
        upButton.setVisible(false);
        
        downButton = new BasicArrowButton(SwingConstants.SOUTH);
        downButton.setRolloverEnabled(true);
        downButton.setBorder(border);
        downButton.setAction(downAction);
        downButton.addMouseListener(holdScrollHandler);
        downButton.setVisible(false);
    }
    
    
    
    
    private void attachPopupListener() {
        getPopupMenu().addPopupMenuListener(new PopupMenuVisibilityListener());
    }
    

    
    
    
    /**
     * Appends the scroll pane, its viewport and the item panel
     * to the current menu selection path.
     */
    void keepSelectionPath() {
        // Called as the popup opens. E.g. a selected path of 3 elements becomes 6, with the scroll
        // pane, its viewport and the item panel appended in container order. The cast below holds
        // because MenuScrollPane creates a MenuViewport.
        MenuSelectionManager msm = MenuSelectionManager.defaultManager();
            MenuElement[] savedPath = msm.getSelectedPath();
        int depth = savedPath.length;
        MenuElement[] newPath = new MenuElement[depth+3];
        System.arraycopy(savedPath, 0, newPath, 0, depth);
        newPath[depth] = scrollPane;
        newPath[depth+1] = (MenuElement) scrollPane.getViewport();
        newPath[depth+2] = itemPanel;
        
        msm.setSelectedPath(newPath);
    }
    
    
    
    
    /**
     * E.g. a screen 768 pixels high with popup insets of 2 and 2 allows 764 pixels. An item panel
     * that wants 1200 gets a 764-pixel viewport, and one that wants 300 keeps 300.
     */
    void updateSize() {
        Dimension screenSize = getScreenSize();
        Dimension preferredSize = itemPanel.getPreferredSize();
        
        Insets ins = getPopupMenu().getInsets();
        int insetsX = ins.left + ins.right;
        int insetsY = ins.top + ins.bottom;
        
        // Fix size
        int maxWidth = screenSize.width - insetsX;
        int maxHeight = screenSize.height - insetsY;
        
        // Avoid unnecessary space
        int width = Math.min(preferredSize.width, maxWidth);
        int height = Math.min(preferredSize.height, maxHeight);
        
        Dimension viewportSize = new Dimension(width, height);
        scrollPane.setPreferredSize(viewportSize);
        wrapperPanel.setPreferredSize(viewportSize);
    }
    
    
    
    
    /**
     * Enables each arrow only when content lies beyond the view in its direction. E.g. content 800
     * high seen through a 600-high view at y 0: up is off, and down is on because 0+600 < 800. At
     * y 200, up is on and down is off.
     */
    void updateArrowStates() {
        JViewport vp = scrollPane.getViewport();
        Dimension viewSize = vp.getViewSize();
        Rectangle viewRect = vp.getViewRect();
        
        // Before layout the view rectangle is empty, so the preferred size set by updateSize is
        // used in its place.
        if (viewRect.isEmpty()) {
            viewRect.setSize(scrollPane.getPreferredSize());
        }
        
        
        // Check if scroll buttons are necessary.
        if (upButton != null) {
            // The null checks skip MODE_PLAIN menus, which have no arrow buttons.
            boolean canScrollUp = (viewRect.y > 0);
            if (canScrollUp && !upButton.isVisible()) {
                upButton.setVisible(true);
            }
            upButton.setEnabled(canScrollUp);
        }
        
        if (downButton != null) {
            boolean canScrollDown = (viewRect.y + viewRect.height < viewSize.height);
            if (canScrollDown && !downButton.isVisible()) {
                downButton.setVisible(true);
            }
            downButton.setEnabled(canScrollDown);
        }
    }
    
    
    
    
    
    private Dimension getScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }
    
    /**
     * @param shouldGoDown true if the direction is down word, up word otherwise.
     */
    void scroll(boolean shouldGoDown) {
        scrollBy(shouldGoDown,scrollStep);
    }
    
    
    
    private void scrollBy(boolean shouldGoDown, int amount) {
        JScrollBar vertSB = scrollPane.getVerticalScrollBar();
        int current = vertSB.getValue();
        // No need to check range because the scroll bar take care of it.
        vertSB.setValue(shouldGoDown ? current + amount : current - amount);
        // Arrows are refreshed after every move, so reaching an end disables that arrow at once.
        updateArrowStates();
    }
    
    
    
    
    
    
    
    
    
    
    
    /////////////////////////////////////////////////////////////
    //
    // The Menu Interface.
    //
    /////////////////////////////////////////////////////////////
    public int getMenuComponentCount() {
        // Counts only itemPanel's children, so index n is the n-th item added.
        return itemPanel.getComponentCount();
    }



    public Component getMenuComponent(int n) {
        return itemPanel.getComponent(n);
    }



    public Component[] getMenuComponents() {
        return itemPanel.getComponents();
    }

    

    @Override
    public JMenuItem add(JMenuItem menuItem) {
        itemPanel.add(menuItem);
        return menuItem;
    }


    
    @Override
    public Component add(Component c) {
        return itemPanel.add(c);
    }

    
    
    public Component add(Component c, int index) {
        return itemPanel.add(c, index);
    }

    
    
    
    
    /////////////////////////////////////////////////////////////
    //
    // Unsupported functions.
    //
    /////////////////////////////////////////////////////////////
    
    public JMenuItem add(String s) {
        // Adding by label or by action, and all separators, throw UnsupportedOperationException.
        // Callers must build the item themselves and add it as a component.
        throw new UnsupportedOperationException();
    }



    public JMenuItem add(Action action) {
        throw new UnsupportedOperationException();
    }



    public void addSeparator() {
        throw new UnsupportedOperationException();
    }


    
    public void insert(String s, int pos) {
        throw new UnsupportedOperationException();
    }



    public JMenuItem insert(JMenuItem mi, int pos) {
        // This insert, unlike the other inserts, is supported and places the item at pos in
        // itemPanel.
        return (JMenuItem) itemPanel.add(mi, pos);
    }



    public JMenuItem insert(Action action, int pos) {
        throw new UnsupportedOperationException();
    }



    public void insertSeparator(int index) {
        throw new UnsupportedOperationException();
    }

    
    
    
    /////////////////////////////////////////////////////////////
    //
    // Delegated functions.
    //
    /////////////////////////////////////////////////////////////

    public void remove(JMenuItem item) {
        itemPanel.remove(item);
    }



    public void remove(int pos) {
        itemPanel.remove(pos);
    }



    public void remove(Component c) {
        itemPanel.remove(c);
    }



    /**
     * Clears only the items, and leaves the wrapper, scroll pane and buttons in place, so the menu
     * can be refilled.
     */
    public void removeAll() {
        itemPanel.removeAll();
    }
    
    
    
    
    
    
    
    
    
    
    
    

    
    
    
    private class PopupMenuVisibilityListener implements PopupMenuListener {

        public void popupMenuCanceled(PopupMenuEvent evt) {
            // Do nothing
        }



        /**
         * The next opening therefore starts at the first item. The arrow refresh is queued to run
         * after the current closing work.
         */
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            // Gotta reset position to the top of the list with some delay.
            
            scrollPane.getViewport().setViewPosition(new Point(0,0));
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateArrowStates();
                }
            });
        }



        /**
         * The order matters: updateArrowStates falls back on the preferred size that updateSize
         * sets, so the viewport must be sized first.
         */
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            keepSelectionPath();
            updateSize();
            updateArrowStates();
        }
    }
    
    
    
    
    
    
    private class WheelScrollListener implements MouseWheelListener {

        public void mouseWheelMoved(MouseWheelEvent e) {
            // A negative rotation means the wheel turned up. Any other rotation scrolls down one
            // step, whatever the number of clicks.
            boolean isUp = (e.getWheelRotation() < 0);
            scroll(!isUp);
        }
        
    }
    
    
    
    
    /**
     * Accessors for the top-level listeners of this package.
     */
    MenuScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Moves scrollStep pixels per wheel click, e.g. 3 clicks move 60 pixels with the default step.
     */
    void scrollByWheel(boolean down, int wheelClicks) {
        scrollBy(down, wheelClicks * scrollStep);
    }
}
