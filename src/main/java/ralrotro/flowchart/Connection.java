package ralrotro.flowchart;

/**
* Ist eine Kante zwischen zwei <code>FlowChartElement</code>s.
* 
* @see FlowChartElement
* @see Condition
* @see Statement
* @see FlowChartPanel
*/
public class Connection {
	/**
	 * input is the element the edge points to and output is the element it leaves; the constructor
	 * takes the output first.
	 */
	private FlowChartElement input;
	private FlowChartElement output;

	/**
	* Erzeugt eine neue Verbindung und setzt dabei den Start- und Endpunkt der Verbindung auf
	* <code>outputElement</code> und <code>inputElement</code>.
	* @param outputElement Anfangselement der Verbindung
	* @param inputElement Endelement der Verbindung
	*/
	public Connection(FlowChartElement outputElement, FlowChartElement inputElement) {
		output = outputElement;
		input = inputElement;
	}

	/** Diese Methode liefert das Anfangselement der Verbindung zurueck.
	* @return Das Anfangselement der Verbindung
	* @see #getInputElement
	* @see #getOutputElement
	*/
	public FlowChartElement getOutputElement() {
		return output;
	}

	/** Diese Methode liefert das Endelement der Verbindung zurueck.
	* @return Das Endelement der Verbindung
	* @see #getOutputElement
	* @see #getInputElement
	*/
	public FlowChartElement getInputElement() {
		return input;
	}
}
