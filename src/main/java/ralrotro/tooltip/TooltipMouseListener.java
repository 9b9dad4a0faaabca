/*
 * Forwards every mouse and motion event it receives to each registered Tooltip, in registration
 * order. Each tooltip decides whether the event concerns it. Because of this, one listener on a
 * component serves all tooltips, and addComponentTree needs to attach it only once.
 */
package ralrotro.tooltip;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.Vector;

public class TooltipMouseListener implements MouseListener, MouseMotionListener {

  /**
   * Starts with capacity 10 and grows by 10. Entries stay for the listener's lifetime, because
   * this class never removes any.
   */
  private Vector tooltips = new Vector(10, 10);

  public void mousePressed(MouseEvent event) {
    // A tooltip shows itself at once on a press on its own component, unless that component is a
    // button.
    Iterator iterator = tooltips.iterator();
    while (iterator.hasNext()) {
      Tooltip tooltip = (Tooltip)iterator.next();
      tooltip.mousePressed(event);
    }
  }
  
  public void mouseReleased(MouseEvent event) {
    Iterator iterator = tooltips.iterator();
    while (iterator.hasNext()) {
      Tooltip tooltip = (Tooltip)iterator.next();
      tooltip.mouseReleased(event);
    }
  }
  
  public void mouseClicked(MouseEvent event) {
    Iterator iterator = tooltips.iterator();
    while (iterator.hasNext()) {
      Tooltip tooltip = (Tooltip)iterator.next();
      tooltip.mouseClicked(event);
    }
  }
  
  public void mouseEntered(MouseEvent event) {
    Iterator iterator = tooltips.iterator();
    while (iterator.hasNext()) {
      Tooltip tooltip = (Tooltip)iterator.next();
      tooltip.mouseEntered(event);
    }
  }
  
  public void mouseExited(MouseEvent event) {
    Iterator iterator = tooltips.iterator();
    while (iterator.hasNext()) {
      Tooltip tooltip = (Tooltip)iterator.next();
      tooltip.mouseExited(event);
    }
  }
  
  public void mouseMoved(MouseEvent event) {
    // Moves drive both the hover delay and following mode, and they hide tips whose component the
    // pointer has left.
    Iterator iterator = tooltips.iterator();
    while (iterator.hasNext()) {
      Tooltip tooltip = (Tooltip)iterator.next();
      tooltip.mouseMoved(event);
    }
  }
  
  public void mouseDragged(MouseEvent event) {
    Iterator iterator = tooltips.iterator();
    while (iterator.hasNext()) {
      Tooltip tooltip = (Tooltip)iterator.next();
      tooltip.mouseDragged(event);
    }
  }
  
  public void addTooltip(Tooltip tooltip) {
    // Called from Tooltip's init, so each tooltip is added once, when it is constructed.
    tooltips.add(tooltip);
  }
  
}
