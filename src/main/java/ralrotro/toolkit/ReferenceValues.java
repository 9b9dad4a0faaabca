package ralrotro.toolkit;

/**
 * The scale factors of the actual frame size against the reference size of the whiteboard,
 * 1024x768. Images and sizes made for the whiteboard are scaled by them.
 */
public class ReferenceValues {

  /**
   * Until setActualDimension is called, both factors are 1.0 and sizes are used unscaled.
   */
  private static double scaleX = 1.0;
  private static double scaleY = 1.0;

  public static void setActualDimension(int width, int height) {
    // Each axis is scaled on its own, so the aspect ratio is not kept. A frame twice DEFAULT_WIDTH
    // wide gives scaleX 2.0.
    scaleX = (double) width / ControlFrame.DEFAULT_WIDTH;
    scaleY = (double) height / ControlFrame.DEFAULT_HEIGHT;
  }

  public static double getScaleX() {
    return scaleX;
  }

  public static double getScaleY() {
    return scaleY;
  }
}
