package ralrotro.level;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class stores the panels of the single levels of the game.
 */
public class Levels {

  // the levels
  private Vector levelPanels;

  // the current level (starting with 0)
  private int level;

  private Collection levelListeners;

  /**
   * This is the constructor.
   */
  public Levels() {
    // The list of panels and the level index start empty and at 0; getLevelPanel() throws while no
    // panel has been added.
    levelPanels=new Vector(5,5);
    level=0;
    levelListeners=new Vector(5,5);
  }

  /**
   * Adds a LevelPanel to the Levels.
   */
  public void addLevelPanel(LevelPanel levelPanel) {
    // Each panel is linked back to this Levels so its back and forward buttons can navigate.
    levelPanels.add(levelPanel);
    levelPanel.setLevels(this);
  }

  /**
   * Returns the specified level panel.
   */
  public LevelPanel getLevelPanel(int i) {
    // Throws ArrayIndexOutOfBoundsException when i is not between 0 and size()-1.
    return (LevelPanel) levelPanels.get(i);
  }

  /**
   * Returns the current level panel.
   */
  public LevelPanel getLevelPanel() {
    return (getLevelPanel(level));
  }

  /**
   * Returns the iterator.
   */
  public Iterator iterator() {
    return levelPanels.iterator();
  }

  /**
   * Returns the number of levels.
   */
  public int size() {
    return levelPanels.size();
  }

  /**
   * Returns the current level.
   */
  public int getLevel() {
    return level;
  }

  /**
   * Returns the level of the specified level panel.
   */
  public int getLevel(LevelPanel lp) {
    // Returns -1 for a panel not in this Levels.
    return levelPanels.indexOf(lp);
  }

  /**
   * Returns if the last level is reached.
   */
  public boolean lastLevelReached() {
    // With no panels this is false, since level 0 is never equal to -1.
    return (level == size()-1);
  }

  /**
   * This method goes forward to the next level.
   */
  public void forward() {
    // On the last level this does nothing and fires no event. The event carries the level that was
    // left, for example level-1 = 2 after moving from 2 to 3.
    if (level < size()-1) {
      level++;

      // fire event
      Iterator iterator=levelListeners.iterator();
      while (iterator.hasNext())
        ((LevelListener) iterator.next()).levelForward(new LevelEvent(this, LevelEvent.FORWARD, level-1, getLevelPanel(level-1)));
    }
  }

  /**
   * This method goes back to the previous level.
   */
  public void back() {
    // At level 0 this does nothing. The event carries the level that was left, for example level+1
    // = 3 after moving from 3 to 2.
    if (level > 0) {
      level--;

      // fire event
      Iterator iterator=levelListeners.iterator();
      while (iterator.hasNext())
        ((LevelListener) iterator.next()).levelBack(new LevelEvent(this, LevelEvent.BACK, level+1, getLevelPanel(level+1)));
    }
  }

  /**
   * Adds a LevelListener.
   */
  public void addLevelListener(LevelListener levelListener) {
    // Duplicates are ignored, so each listener is notified once per move.
    if (!levelListeners.contains(levelListener))
      levelListeners.add(levelListener);
  }

  /**
   * Removes a LevelListener.
   */
  public void removeLevelListener(LevelListener levelListener) {
    if (levelListeners.contains(levelListener))
      levelListeners.remove(levelListener);
  }

}
