/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.struct;

/** One recorded element, known by its name. */
public class StructureElement {

  private String name;

  public StructureElement(String name) {
    this.name = name;
  }
}
