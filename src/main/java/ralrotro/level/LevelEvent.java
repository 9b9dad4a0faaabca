package ralrotro.level;

import java.util.EventObject;

/**
 * This is the event for levels.
 */
public class LevelEvent extends EventObject {

  public static final int FORWARD=0;
  public static final int BACK=1;

  // id of this level event
  private int id;

  /**
   * Index of the level that was left, not the new current level.
   */
  private int level;

  // the LevelPanel
  private LevelPanel levelPanel;

  /**
   * This is the constructor
   */
  public LevelEvent(Object source, int id, int level, LevelPanel levelPanel) {
    // For FORWARD and BACK events, levelPanel is the panel at the index in level.
    super(source);
    this.id=id;
    this.level=level;
    this.levelPanel=levelPanel;
  }

  /**
   * returns the ID of the event
   */
  public int getID() {
    return id;
  }

  /**
   * Returns the level.
   */
  public int getLevel() {
    return level;
  }

  /**
   * Returns the level panel.
   */
  public LevelPanel getLevelPanel() {
    return levelPanel;
  }

}
