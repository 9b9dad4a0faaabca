package ralrotro.level;

/**
 * This is the listener for the levels.
 */
public interface LevelListener {

  /**
   * This method is called when the level goes forward.
   */
  public void levelForward(LevelEvent e);

  /**
   * This method is called when the level goes back.
   */
  public void levelBack(LevelEvent e);

}
