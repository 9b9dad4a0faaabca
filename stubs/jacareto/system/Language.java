/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.system;

import org.apache.log4j.Logger;

/** The language settings of a replay. */
public class Language {

  public Language(Customization customization, Logger logger) {
  }
}
