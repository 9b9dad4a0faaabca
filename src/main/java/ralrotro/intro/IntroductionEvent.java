package ralrotro.intro;

import java.util.EventObject;

/**
 * This is the event for introductions.
 */
public class IntroductionEvent extends EventObject {

  /**
   * These ids match the values passed on by AudioIntroduction from the audio player's ids 0 and 1.
   */
  public static final int STARTED=0;
  public static final int STOPPED=1;

  // id of this introduction event
  private int id;

  public IntroductionEvent(Object source, int id) {
    super(source);
    this.id=id;
  }

  /**
   * returns the ID of the event
   */
  public int getID() {
    return id;
  }

}
