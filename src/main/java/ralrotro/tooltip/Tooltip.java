/*
 * Shows a borderless frame of tip components beside a component or sensitive area once the mouse
 * has rested there for delayTime milliseconds. The shared TooltipMouseListener, which
 * addComponentTree attaches to whole component trees, hands every mouse event to each Tooltip.
 * Each Tooltip acts only on the events that concern it. start runs a thread that waits until
 * lastEvent stays unchanged for a full delay, then shows the tip on the event thread. isWaiting,
 * shared by both threads, cancels the wait. A single tip component is shown alone; two or more
 * become tabs. setActualTooltip hides the previously shown tip when another one appears.
 */
package ralrotro.tooltip;

import ralrotro.dnd.DragAndDropBox;
import ralrotro.sensitive.SensitiveArea;
import ralrotro.sensitive.SensitiveAreaEvent;
import ralrotro.sensitive.SensitiveAreaListener;
import ralrotro.toolkit.ComponentFactory;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class Tooltip extends JFrame implements AWTEventListener, MouseListener,
                              MouseMotionListener, HierarchyListener,
                              SensitiveAreaListener, Runnable {

  /**
   * Placement modes read by showTooltip. MOUSE_EAST also makes a shown tip follow the mouse.
   */
  public static final int VERTICAL_BEST = 0;
  public static final int VERTICAL_FIXED_CENTER = 1;
  public static final int VERTICAL_FIXED_TOP = 4;
  public static final int COMPONENT_TOP_TOOLTIP_TOP = 2;
  public static final int COMPONENT_BOTTOM_TOOLTIP_BOTTOM = 3;
  public static final int MOUSE_EAST = 4;
  /**
   * The pointer must rest this many milliseconds before the tip shows; it is also the waiting
   * thread's polling period.
   */
  public static final int delayTime = 200;
  /**
   * The last tip shown by any instance; setActualTooltip hides it when a different one appears.
   */
  private static Tooltip actualTooltip;
  /**
   * One listener shared by all tooltips; init registers each new tooltip with it.
   */
  public static TooltipMouseListener mouseListener = new TooltipMouseListener();
  /**
   * Used as a set of the components that already carry the shared listener; the values are unused.
   */
  private static Hashtable addedComponents = new Hashtable();
  /**
   * Maps each component to its tab title, while components keeps the insertion order used when
   * tabs are built.
   */
  private Hashtable titles;
  private Vector components;
  private Component component;
  private SensitiveArea sensitiveArea;
  private JTabbedPane tabbedPane;
  private JPanel wrapper;
  private int verticalAlignment;
  private boolean isEnabled;
  private int fixedY, fixedX;
  public boolean isXFixed, isYFixed;
  private Thread thread;
  /**
   * Volatile because the waiting thread reads it while event handlers clear it.
   */
  private volatile boolean isWaiting;
  /**
   * listenForMouseMotions is true while a MOUSE_EAST tip is shown. hideTipAtNextEnter delays
   * hiding until the mouse enters a component outside the tip.
   */
  private boolean listenForMouseMotions, hideTipAtNextEnter;
  /**
   * The waiting thread compares this reference before and after each sleep to detect further
   * movement.
   */
  private volatile MouseEvent lastEvent;
  /**
   * Set once the tip listens to its own mouse events, so deactivate knows to remove that listener.
   */
  private boolean moveOnEnter;

  public Tooltip(Component component, int verticalAlignment) {
    this.component = component;
    // Lets a move into a DragAndDropBox cancel a pending show.
    component.addHierarchyListener(this);
    init(verticalAlignment);
  }

  public Tooltip(SensitiveArea sensitiveArea, int verticalAlignment) {
    this.sensitiveArea = sensitiveArea;
    sensitiveArea.addSensitiveAreaListener(this);
    init(verticalAlignment);
  }

  public Tooltip(Component component) {
    this(component, VERTICAL_BEST);
  }

  public Tooltip(SensitiveArea sensitiveArea) {
    this(sensitiveArea, VERTICAL_BEST);
  }

  private void init(int verticalAlignment) {
    setEnabled(true);
    mouseListener.addTooltip(this);
    // Must happen before the frame becomes displayable, because AWT rejects it afterwards; here it
    // comes before any pack.
    setUndecorated(true);
    setResizable(false);
    this.verticalAlignment = verticalAlignment;
    isWaiting = false;
    tabbedPane = ComponentFactory.getTabbedPane();
    wrapper = new JPanel();
    wrapper.setLayout(new GridLayout(1, 1));
    wrapper.setBorder(new LineBorder(Color.black));
    getContentPane().add(wrapper, BorderLayout.CENTER);
    titles = new Hashtable();
    components = new Vector(5, 5);
    listenForMouseMotions = false;
    moveOnEnter = false;
  }
  
  public void addTooltipComponent(String title, Component component) {
    if (component != null) {
      components.add(component);
      titles.put(component, title);
      // Counts distinct components, because a component added twice keeps one title entry.
      if (titles.size() == 1) {
        wrapper.add(component);
      }
      else {
        // On the second component, the first one moves out of the wrapper, and both become tabs in
        // insertion order.
        if (titles.size() == 2) {
          wrapper.removeAll();
          Iterator iterator = components.iterator();
          while (iterator.hasNext()) {
            Component component1 = (Component)iterator.next();
            tabbedPane.addTab((String)titles.get(component1), component1);
          }
          wrapper.add(tabbedPane);
        }
        else {
          tabbedPane.addTab(title, component);
        }
      }
      // Resizes the frame to fit its new content.
      pack();
    }
  }

  public void addTooltipComponent(Component component) {
    addTooltipComponent("", component);
  }
  
  public void removeTooltipComponent(Component component) {
    if (component != null) {
      components.remove(component);
      titles.remove(component);
      if (components.size() == 0) {
        wrapper.removeAll();
      }
      else {
        if (components.size() == 1) {
          wrapper.removeAll();
          tabbedPane.remove(component);
          // An AWT component has one parent, so adding the last one to the wrapper takes it out of
          // the tabbed pane.
          wrapper.add((Component)components.get(0));
        }
        else {
          tabbedPane.remove(component);
        }
      }
      pack();
    }
  }

  public Component getComponent() {
    return component;
  }

  public void setFixedY(int fixedY) {
    this.fixedY = fixedY;
    // isYFixed is read only for sensitive areas. Placement beside a component uses fixedY in
    // VERTICAL_FIXED_CENTER and MOUSE_EAST whether or not it is set.
    isYFixed = true;
  }

  public void setFixedX(int fixedX) {
    this.fixedX = fixedX;
    isXFixed = true;
  }

  public void setFixed(Point location) {
    setFixedX(location.x);
    setFixedY(location.y);
  }

  public void setIdentifier(String identifier) {
    // Kept as the frame title, which never shows because the frame is undecorated.
    setTitle(identifier);
  }

  public String getIdentifier() {
    return getTitle();
  }

  public void mouseEntered(MouseEvent event) {
    // Only a plain entry, with no keys or buttons held, starts the wait. A pending
    // hideTipAtNextEnter hides the tip when the mouse enters a component outside the tip's own
    // window.
    if (event.getSource() == component && event.getModifiers() == 0) {
      lastEvent = event;
      start();
    }
    else if (hideTipAtNextEnter) {
      Window sourceWindow = SwingUtilities.getWindowAncestor(event.getComponent());
      if (sourceWindow != this) {
        deactivate();
        hideTipAtNextEnter = false;
      }
    }
  }
  
  public void mouseExited(MouseEvent event) {
    // Any exit cancels the wait, but the tip hides only when its own component is left.
    isWaiting = false;
    if (this.isVisible() && event.getSource() == component) {
      setVisible(false);
      listenForMouseMotions = false;
    }
  }

  public void mouseMoved(MouseEvent event) {
    try {
      // In following mode, the tip moves to 20 pixels right of the pointer. A move on its own
      // component refreshes lastEvent, which restarts the delay. A move elsewhere hides the tip.
      if (listenForMouseMotions) {
        Component c = (Component)event.getSource();
        // Throws IllegalComponentStateException if the component is not showing; the catch then
        // ignores this move.
        Point location = c.getLocationOnScreen();
        setLocation(location.x + event.getX() + 20, location.y + event.getY());
      }
      else if (event.getSource() == component) {
        lastEvent = event;
        if (!isWaiting) {
          start();
        }
      }
      else {
        if ((component != null) && (event.getSource() != component))
          deactivate();
      }
    }
    catch (IllegalComponentStateException e) {
    }
  }

  public void eventDispatched(AWTEvent event) {
    // Any mouse move from another component hides a visible tip.
    if ((event.getID() == MouseEvent.MOUSE_MOVED) && (event.getSource() != component)) {
      if (this.isVisible())
        deactivate();
    }
  }

  public void mouseDragged(MouseEvent event) {
    Window sourceWindow = SwingUtilities.getWindowAncestor(event.getComponent());
    // A drag anywhere outside the tip's own window hides it.
    if (sourceWindow != this && this.isVisible()) 
      deactivate();
  }
  
  public void mousePressed(MouseEvent event) {
    if (event.getSource() == component) {
      // A press shows the tip at once, without the delay, except on buttons.
      if (!(component instanceof AbstractButton)) {
        showTooltip(event);
      }
    }
  }
  
  public void mouseReleased(MouseEvent event) {
  }
  
  public void mouseClicked(MouseEvent event) {
  }
  
  public void deactivate() {
    listenForMouseMotions = false;
    isWaiting = false;
    setVisible(false);
    // Stops the tip from receiving its own mouse events again.
    if (moveOnEnter) removeMouseListener(this);
  }
  
  public void sensitiveAreaEntered(SensitiveAreaEvent event) {
    // Only entries caused by mouse events start the wait.
    if (event.getOriginalEvent() != null && event.getOriginalEvent() instanceof MouseEvent) {
      lastEvent = (MouseEvent)event.getOriginalEvent();
      if (!isWaiting) start();
    }
  }

  public void sensitiveAreaExited(SensitiveAreaEvent event) {
    // If the mouse left the area's component, hiding waits for the next entry elsewhere. The tip
    // stays up while the pointer crosses into it, because mouseEntered ignores the tip's own
    // window.
    if (event.getOriginalEvent() != null && (event.getOriginalEvent() instanceof MouseEvent)
      && ((MouseEvent) event.getOriginalEvent()).getID() == MouseEvent.MOUSE_EXITED) {
      hideTipAtNextEnter = true;
    }
    else {
      isWaiting = false;
      listenForMouseMotions = false;
      setVisible(false);
    }
  }
  
  public void showTooltip(MouseEvent event) {
    try {
      // && binds tighter than ||, so the no-modifier test applies only to moves. Entries and
      // presses pass whatever keys are held.
      if (!this.isVisible() && this.isEnabled() && (event.getModifiers() == 0 && event.getID() == MouseEvent.MOUSE_MOVED
        || event.getID() == MouseEvent.MOUSE_ENTERED || event.getID() == MouseEvent.MOUSE_PRESSED)) {
        Component c = event.getComponent();
        Dimension componentSize    = c.getSize();
        Dimension resolution = Toolkit.getDefaultToolkit().getScreenSize();
        Point componentLocation = c.getLocationOnScreen();
        int x = 0;
        int y = 0;
        if (this.sensitiveArea == null) {
          //east west place choice
          if (((componentLocation.x + c.getWidth() + this.getWidth() + 5) < resolution.width)) {
            x = componentLocation.x + c.getWidth() + 5;
          }
          else {
            x = componentLocation.x - this.getWidth() - 5;
          }
          //north south place choice
          if (verticalAlignment == VERTICAL_BEST) {
            // The tip goes 5 pixels below the component, or above it if it would reach the
            // screen's bottom edge.
            if (!((componentLocation.y + componentSize.height + this.getHeight() + 5) < resolution.height)) {
              y = componentLocation.y - this.getHeight() - 5;
            }
            else {
              y = componentLocation.y + componentSize.height + 5;
            }
          }
          else if (verticalAlignment == COMPONENT_TOP_TOOLTIP_TOP) {
            y = componentLocation.y;
          }
          else if (verticalAlignment == COMPONENT_BOTTOM_TOOLTIP_BOTTOM) {
            y = componentLocation.y + c.getHeight() - this.getHeight();
          }
          else if (verticalAlignment == VERTICAL_FIXED_CENTER) {
            // Here fixedY is a screen y that the tip centres on. MOUSE_EAST instead uses it as an
            // offset from the component's top.
            y = this.fixedY - this.getHeight() / 2;
          }
          else if (verticalAlignment == MOUSE_EAST) {
            y = componentLocation.y + this.fixedY;
          }
        }
        else {
          //east west place choice
          if (verticalAlignment == MOUSE_EAST) {
            x = componentLocation.x + event.getX() + 20;
            y = componentLocation.y + event.getY();
            moveOnEnter = true;
            // Now the tip gets events from its own frame, so entering it counts for
            // hideTipAtNextEnter.
            addMouseListener(this);
          }
          else {
            // The tip's corner lands 10 pixels up and left of the pointer, which puts the pointer
            // inside the tip.
            x = componentLocation.x + event.getX() - 10;
            y = componentLocation.y + event.getY() - 10;
            if (isXFixed) {
              x = componentLocation.x + this.fixedX;
              // Fixed offsets are pulled back 5 pixels from the screen edge on overflow. Example:
              // a screen 1280 wide, a tip 300 wide and x 1100 give 1280 - 300 - 5 = 975.
              if (x + this.getWidth() > resolution.width) {
                x = resolution.width - this.getWidth() - 5;
              }
            }
            if (isYFixed) {
              y = componentLocation.y + this.fixedY;
              if (y + this.getHeight() > resolution.height) {
                y = resolution.height - this.getHeight() - 5;
              }
            }
          }
        }
        setLocation(x, y);
        setVisible(true);
        if (verticalAlignment == MOUSE_EAST) {
          listenForMouseMotions = true;
        }
      }
      else if (this.isVisible()) {
        this.toFront();
      }
    }
    catch(Exception e) {
      // Any failure, such as a component that is not showing, hides the tip.
      deactivate();
    }
  }

  public void setVisible(boolean isVisible) {
    super.setVisible(isVisible);
  }

  public void hierarchyChanged(HierarchyEvent event) {
    Component source = event.getChangedParent();
    if (source != null && (event.getID() == HierarchyEvent.HIERARCHY_CHANGED)) {
      // Walks up from the new parent, so a DragAndDropBox at any depth cancels the pending show.
      while (source != null && !(source instanceof DragAndDropBox))
        source = source.getParent();
      if (source instanceof DragAndDropBox) {
        isWaiting = false;
      }
    }
  }

  public void start() {
    // isWaiting is set here, before the thread begins, so that a second call starts no second
    // thread.
    if (!isWaiting) {
      isWaiting = true;
      thread = new Thread(this);
      thread.start();
    }
  }

  public void run() {
    // Example: moves every 100 ms keep replacing lastEvent, so the tip stays hidden. The first
    // quiet 200 ms shows it. An interrupt only ends the sleep early.
    while(isWaiting) {
      MouseEvent oldEvent = lastEvent;
      try {
        Thread.sleep(delayTime);
      }
      catch (InterruptedException e) {
      }
      if (isWaiting && (lastEvent == oldEvent)) {
        isWaiting = false;
        // The tip is placed and shown on the event thread, like every Swing change.
        final MouseEvent event = lastEvent;
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            showTooltip(event);
            setActualTooltip(Tooltip.this);
          }
        });
      }
    }
  }

  protected static void setActualTooltip(Tooltip tooltip) {
    // Only a different, visible tip is hidden, so showing the same tip again keeps it.
    if (actualTooltip != null && actualTooltip.isVisible() && (actualTooltip != tooltip)) {
      actualTooltip.deactivate();
    }
    actualTooltip = tooltip;
  }
  
  public SensitiveArea getSensitiveArea() {
    return sensitiveArea;
  }

  /**
   * Recursively attaches the shared listener. addedComponents records each component, so repeated
   * calls never add duplicate listeners. Children are always walked, so calling again picks up
   * newly added children.
   */
  public static void addComponentTree(Component component) {
    if (!addedComponents.containsKey(component)) {
      component.addMouseListener(mouseListener);
      component.addMouseMotionListener(mouseListener);
      addedComponents.put(component, "");
    }
    if (component instanceof Container) {
      Component[] elements = ((Container) component).getComponents();
      for (int i = 0; i < elements.length; i++) {
        addComponentTree(elements[i]);
      }
      return;
    }
  }

}
