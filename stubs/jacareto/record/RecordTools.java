/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.record;

/** Copies records. */
public class RecordTools {

  public static void write(Record from, Record to) {
    to.getElements().addAll(from.getElements());
  }
}
