package ralrotro.audio;

import java.util.EventObject;

/**
 * This is the event for audio players.
 */
public class AudioEvent extends EventObject {

  /**
   * STOPPED is fired when the sound has reached its end and when it was stopped.
   */
  public static final int STARTED=0;
  public static final int STOPPED=1;

  // id of this audio event
  private int id;

  /**
   * The id is stored as given and is not checked against STARTED or STOPPED.
   */
  public AudioEvent(Object source, int id) {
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
