/*
 * Stand-in for Jacareto, the capture and replay program, which no package registry serves. It
 * holds only what ralrotro.intro.JacaretoIntroduction calls and does not replay recorded input.
 */
package jacareto.record;

import jacareto.starter.ApplicationStarter;
import jacareto.struct.StructureElement;
import jacareto.system.Environment;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A record read from an XML file: each child element of the root is one recorded element. */
public class XMLRecord extends Record {

  private String file;
  private boolean saveBeforeClosing;

  public XMLRecord(Environment environment, String file, int mode) {
    super(environment);
    this.file = file;
  }

  public void setSaveBeforeClosing(boolean saveBeforeClosing) {
    this.saveBeforeClosing = saveBeforeClosing;
  }

  /** Reads the file; a missing or malformed file throws. */
  public void open() throws Exception {
    getElements().clear();
    NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file))
        .getDocumentElement().getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      if (node.getNodeType() != Node.ELEMENT_NODE)
        continue;
      if (node.getNodeName().equals("ApplicationStarter"))
        getElements().add(new ApplicationStarter());
      else
        getElements().add(new StructureElement(node.getNodeName()));
    }
  }

  public void close() {
  }
}
