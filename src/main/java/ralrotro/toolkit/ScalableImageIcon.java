/*
 * Icon that paints a prescaled copy of its image. The size comes from the global factors in
 * ReferenceValues, or from a width set later, with the aspect ratio kept. Every size change draws
 * the original image again into a new ABGR buffer and flushes the old buffer. getImage and the
 * size getters report the scaled copy, while the original dimensions are kept separately.
 */
package ralrotro.toolkit;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

public class ScalableImageIcon extends ImageIcon {
  /**
   * Tells updateValues whether the size comes from the reference scale or from definedWidth.
   */
  private static final int REFERENCE = 0;
  private static final int DEFINED = 1;

  private int width, height;
  private int definedWidth, definedHeight;

  private BufferedImage scaledImage;
  private int originalWidth, originalHeight;

  public ScalableImageIcon(URL location) {
    super(location);
    // ImageIcon reports -1 for an image that did not load, so a failed load yields no scaled
    // image.
    originalWidth = super.getIconWidth();
    originalHeight = super.getIconHeight();
    updateValues(REFERENCE);
  }

  public ScalableImageIcon(String path) {
    this(new ImageIcon(path).getImage());
  }

  public ScalableImageIcon(Image image) {
    super(image);
    originalWidth = super.getIconWidth();
    originalHeight = super.getIconHeight();
    updateValues(REFERENCE);
  }
  
  public Image getScaledImage() {
    return scaledImage;
  }

  public Image getImage() {
    return scaledImage;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    if (width < 0 && height < 0)
      g.drawImage(getImage(), x, y, c);
    else
      g.drawImage(getImage(), x, y, width, height, c);
  }

  private void updateValues(int type) {
    if (type == REFERENCE) {
      // Example: a 200x100 image with scales 1.5 and 0.5 becomes 300x50. The cast truncates
      // fractions.
      width = (int)(super.getIconWidth() * ReferenceValues.getScaleX());
      height = (int)(super.getIconHeight() * ReferenceValues.getScaleY());
    }
    else if (type == DEFINED) {
      width = definedWidth;
      // Keeps the original ratio with integer division. Example: definedWidth 150 on a 200x100
      // image gives 150*100/200 = 75.
      height = (definedWidth * super.getIconHeight()) / super.getIconWidth();
    }
    if (scaledImage != null)
      scaledImage.flush();
    // An image that did not load, or scales to nothing, leaves the icon empty.
    scaledImage = null;
    if (width > 0 && height > 0) {
      // The alpha channel keeps transparent pixels transparent in the copy.
      scaledImage = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
      Graphics2D graphics = scaledImage.createGraphics();
      graphics.drawImage(super.getImage(), 0, 0, width, height, null);
      graphics.dispose();
    }
  }

  public int getIconWidth() {
    return width;
  }
  
  public int getIconHeight() {
    return height;
  }

  public int getOriginalWidth() {
    return originalWidth;
  }

  public int getOriginalHeight() {
    return originalHeight;
  }

  public Point getPoint(Point location) {
    return getPoint(location.x, location.y);
  }

  public Point getPoint(int x, int y) {
    // Scales the point only by the reference factors, whatever the icon's size. Example: (10, 20)
    // with 1.5 and 0.5 gives (15, 10).
    return new Point((int)(x * ReferenceValues.getScaleX()), (int)(y * ReferenceValues.getScaleY()));
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
  
  public void setWidth(int width) {
    definedWidth = width;
    updateValues(DEFINED);
  }
  
  public void setHeight(int height) {
    // Turns the wanted height into a width using the current scaled ratio. Example: at 300x150,
    // setHeight(100) gives definedWidth 200. updateValues then derives the height again from the
    // original ratio.
    definedWidth = (int)((double) width * height / this.height);
    updateValues(DEFINED);
  }

}
