/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.record;

import jacareto.system.Environment;

import java.util.List;
import java.util.Vector;

/** A sequence of recorded elements. */
public abstract class Record {

  private Vector elements = new Vector();

  public Record(Environment environment) {
  }

  public abstract void open() throws Exception;

  public List getElements() {
    return elements;
  }
}
