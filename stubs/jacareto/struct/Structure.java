/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.struct;

import jacareto.record.Record;
import jacareto.system.Environment;

import java.util.List;

/** The elements of a record in the order they are replayed. */
public class Structure {

  private Record record;

  public Structure(Environment environment, Record record) {
    this.record = record;
  }

  public List getElements() {
    return record.getElements();
  }
}
