/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.system;

import org.apache.log4j.Logger;

/** The settings, logger and language shared by records and replays. */
public class Environment {

  public Environment(Customization customization, Logger logger, Language language) {
  }
}
