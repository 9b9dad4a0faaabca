/*
 * Panel that paints its children normally and, while hidden, covers them with a half-transparent
 * white layer.
 */
package ralrotro.toolkit.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class HidePanel extends JPanel {
  private boolean isHidden;

  public HidePanel(boolean isHidden) {
    this.setHidden(isHidden);
  }

  public void paint(Graphics g) {
    super.paint(g);
    // Painted after super.paint, so the layer also covers the children.
    if (this.isHidden)
      paintHidingRect(g);
  }

  public void paintHidingRect(Graphics g) {
    Color color = new Color(255, 255, 255, 128);
    g.setColor(color);
    g.fillRect(0, 0, this.getWidth(), this.getHeight());
  }

  public void setHidden(boolean isHidden) {
    // Requests no repaint, so the change shows at the next paint.
    this.isHidden = isHidden;
  }

  public boolean isHidden() {
    return isHidden;
  }

}
