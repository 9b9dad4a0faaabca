/*
 * Loads images through ResourceFactory by directory and file name, and wraps each in a new
 * ScalableImageIcon on every call. The three named getters fix the directory to resources/base and
 * pick one file each.
 */
package ralrotro.toolkit;

/**
 * Static access to the scalable images of the resources.
 */
public class ImageFactory {

  public static ScalableImageIcon getScalableImageIcon(String dir, String file) {
    return new ScalableImageIcon(ResourceFactory.getImageIcon(dir, file).getImage());
  }

  public static ScalableImageIcon getCheckMarkIcon() {
    return getScalableImageIcon("resources/base", "CheckMark.gif");
  }

  public static ScalableImageIcon getFalseIcon() {
    return getScalableImageIcon("resources/base", "False.gif");
  }

  public static ScalableImageIcon getLensIcon() {
    return getScalableImageIcon("resources/base", "Lens_400.gif");
  }
}
