/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.comp;

import jacareto.system.Environment;

import java.awt.Window;

/** The set of windows that a replay acts on. */
public class Components {

  private Window[] windows;

  public Components(Environment environment, int mode) {
    update();
  }

  /** Reads the windows that are open now. */
  public void update() {
    windows = Window.getWindows();
  }
}
