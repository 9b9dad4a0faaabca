/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.system;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The settings read from a customization file. */
public class Customization {

  public Customization(String file) throws IOException {
    Files.readAllBytes(Paths.get(file));
  }
}
