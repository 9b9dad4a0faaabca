/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.replay;

import jacareto.starter.ApplicationStarter;
import jacareto.struct.StructureElement;
import jacareto.system.Environment;

/** Replays the ApplicationStarter elements of a replay. */
public class ApplicationStarterReplayer {

  private Replay replay;

  public ApplicationStarterReplayer(Environment environment, Replay replay) {
    this.replay = replay;
  }

  /** Returns true if this replayer takes elements of the given kind. */
  public boolean handlesElement(StructureElement element) {
    return element instanceof ApplicationStarter;
  }

  public boolean replay(StructureElement element) {
    addCursorImages((ApplicationStarter) element);
    return true;
  }

  public void addCursorImages(ApplicationStarter starter) {
    starter.setCursorImages(replay.getCursorImages());
  }
}
