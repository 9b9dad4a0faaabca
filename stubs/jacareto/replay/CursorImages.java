/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.replay;

import jacareto.system.Environment;

/** The folder of the cursor images shown during a replay. */
public class CursorImages {

  private String directory;

  public CursorImages(Environment environment, String directory) {
    this.directory = directory;
  }
}
