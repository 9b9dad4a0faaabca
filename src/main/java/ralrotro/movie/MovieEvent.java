package ralrotro.movie;

import java.util.EventObject;

/**
 * This is the event for movies.
 */
public class MovieEvent extends EventObject {

  /**
   * STARTED and STOPPED are fired by MoviePanel.controllerUpdate; PAUSED is never fired there.
   */
  public static final int STARTED=0;
  public static final int STOPPED=1;
  public static final int PAUSED=2;

  // id of this movie event
  private int id;

  /**
   * This is the constructor
   */
  public MovieEvent(Object source, int id) {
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
