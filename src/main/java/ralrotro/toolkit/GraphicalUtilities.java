package ralrotro.toolkit;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Static helpers for copying images and components into pixel-readable images.
 */
public class GraphicalUtilities {

  /**
   * Returns an ARGB copy of the image whose pixels can be read with getRGB.
   */
  public static BufferedImage getBufferedImage(Image image) {
    // the ImageIcon waits until the image is loaded, so its size is known
    ImageIcon icon = new ImageIcon(image);
    // TYPE_4BYTE_ABGR is how the pixels are stored. getRGB still returns them as ARGB ints.
    BufferedImage result = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);
    result.createGraphics().drawImage(icon.getImage(), 0, 0, icon.getIconWidth(), icon.getIconHeight(), null);
    return result;
  }

  /**
   * Returns the component as it paints, at its size. The component needs no parent; one that has
   * no size yet is given its preferred size.
   */
  public static Image getComponentImage(Component component) {
    // A width or height of zero would make the BufferedImage constructor throw.
    if (component.getWidth() == 0 || component.getHeight() == 0)
      component.setSize(component.getPreferredSize());
    BufferedImage result = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
    component.paint(result.createGraphics());
    return result;
  }

  /**
   * Returns the image at the top left of a transparent image of the best cursor size for the given
   * width and height.
   */
  public static BufferedImage getCursorImage(Image image, int width, int height) {
    // The toolkit may return another size than the one asked for, or 0 x 0 where custom cursors
    // are unsupported.
    Dimension size = Toolkit.getDefaultToolkit().getBestCursorSize(width, height);
    BufferedImage result = new BufferedImage(size.width, size.height, BufferedImage.TYPE_4BYTE_ABGR);
    // The image is not scaled. A larger image is cut off at the cursor size, and a smaller one
    // leaves transparent space to the right and below.
    result.createGraphics().drawImage(image, 0, 0, null);
    return result;
  }
}
