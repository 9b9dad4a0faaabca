/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.starter;

import jacareto.replay.CursorImages;
import jacareto.struct.StructureElement;

/** The recorded element that starts the application to replay on. */
public class ApplicationStarter extends StructureElement {

  private CursorImages cursorImages;

  public ApplicationStarter() {
    super("ApplicationStarter");
  }

  public void setCursorImages(CursorImages cursorImages) {
    this.cursorImages = cursorImages;
  }
}
