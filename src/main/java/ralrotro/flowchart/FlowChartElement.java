package ralrotro.flowchart;

import java.awt.Graphics;
import java.awt.Point;

/** Die abstrakte Klasse <code>FlowChartElement</code> definiert ein Element eines Flussdiagramms. Diese Elemente werden meist durch
* Strukturblöcke (Rechteck, Raute) gezeichnet und immer durch Kanten verbunden. Ein Element verfügt immer ueber
* einen Eingang und eine vom jeweiligen Elementtyp abhängige Anzahl von Ausgängen. <code>FlowChartElement</code>s müssen in der Lage sein, sich selbst
* mittels der Methode <code>paint</code> in eine <code>java.awt.Graphics</code>-Schnittstelle zu zeichnen.
* 
* @see ralrotro.flowchart.FlowChartPanel
*/
public abstract class FlowChartElement {
	/** Diese Methode wird vom Flussdiagramm aufgerufen, um das Element an seiner Stelle auf den Graphics-Kontex zu zeichnen.
	* @param g Graphics-Kontext, auf den das Element gezeichnet wird
	* @see java.awt.Graphics
	*/
	public abstract void paint(Graphics g);

	/** Liefert den Startpunkt fuer die eingehende Kante des Elements
	* @return Eingang des Elements
	* @see #getOutputPoint
	*/
	public abstract Point getInputPoint();

	/** Liefert den Startpunkt fuer die <code>ID</code>-te ausgehende Kante des Elements
	* @param ID ID der ausgehenden Kante
	* @return <code>ID</code>-ter Ausgang des Elements
	* @see #getInputPoint
	*/
	public abstract Point getOutputPoint(int ID);

	/**
	* Evaluiert dieses Element.
	* @return Ergebnis der Auswertung; bestimmt, welcher Ausgang als naechstes verfolgt wird
	*/
	public abstract boolean evaluate();

	/**
	* Macht die letzte Evaluierung dieses Elements rueckgaengig.
	*/
	public abstract void evaluateUndo();
}
