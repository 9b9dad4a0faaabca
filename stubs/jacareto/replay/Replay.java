/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.replay;

import jacareto.comp.Components;
import jacareto.struct.Structure;
import jacareto.struct.StructureElement;
import jacareto.system.Environment;

import java.util.Iterator;
import java.util.Vector;

/** Replays the elements of a structure on a thread of its own. */
public class Replay implements Runnable {

  /** The pause between two elements, in milliseconds. */
  private static final int STEP = 200;

  private Structure structure;
  private Vector replayers = new Vector();
  private Vector listeners = new Vector();
  private CursorImages cursorImages;

  public Replay(Environment environment, Structure structure, Components components, int mode) {
    this.structure = structure;
  }

  public void addReplayer(ApplicationStarterReplayer replayer) {
    replayers.add(replayer);
  }

  public void setCursorImages(CursorImages cursorImages) {
    this.cursorImages = cursorImages;
  }

  public CursorImages getCursorImages() {
    return cursorImages;
  }

  public void addReplayListener(ReplayListener listener) {
    if (!listeners.contains(listener))
      listeners.add(listener);
  }

  /** Starts the replay and returns at once. */
  public void start() {
    new Thread(this).start();
  }

  public void run() {
    fireReplayEvent(ReplayEvent.STARTED);
    for (Iterator elements = structure.getElements().iterator(); elements.hasNext();) {
      StructureElement element = (StructureElement) elements.next();
      for (Iterator i = replayers.iterator(); i.hasNext();) {
        ApplicationStarterReplayer replayer = (ApplicationStarterReplayer) i.next();
        if (replayer.handlesElement(element)) {
          replayer.replay(element);
          break;
        }
      }
      try {
        Thread.sleep(STEP);
      } catch (InterruptedException e) {
      }
    }
    fireReplayEvent(ReplayEvent.STOPPED);
  }

  private void fireReplayEvent(int id) {
    for (Iterator i = listeners.iterator(); i.hasNext();)
      ((ReplayListener) i.next()).replayStateChanged(new ReplayEvent(this, id));
  }
}
