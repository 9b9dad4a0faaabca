/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.replay;

import java.util.EventObject;

/** A change of a replay's state: 0 started, 1 ended. */
public class ReplayEvent extends EventObject {

  public static final int STARTED = 0;
  public static final int STOPPED = 1;

  private int id;

  public ReplayEvent(Object source, int id) {
    super(source);
    this.id = id;
  }

  public int getID() {
    return id;
  }
}
