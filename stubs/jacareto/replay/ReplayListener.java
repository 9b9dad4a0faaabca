/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.replay;

/** Listens to the state of a replay. */
public interface ReplayListener {

  public void replayStateChanged(ReplayEvent e);
}
