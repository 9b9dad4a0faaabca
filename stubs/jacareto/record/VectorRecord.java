/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.record;

import jacareto.system.Environment;

/** A record kept in memory. */
public class VectorRecord extends Record {

  public VectorRecord(Environment environment) {
    super(environment);
  }

  public void open() {
    getElements().clear();
  }
}
