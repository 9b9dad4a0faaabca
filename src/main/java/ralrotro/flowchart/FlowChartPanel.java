package ralrotro.flowchart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

/**
* Ein Flussdiagramm nimmt <code>FlowChartElement</code>s (z.B. <code>Statement</code>s oder <code>Condition</code>s) auf und
* verbindet diese durch <code>Connection</code>en. So entsteht ein gerichteter Graph von Elementen, der ausgeführt werden kann.
* 
* @see FlowChartElement
* @see Condition
* @see Statement
* @see Connection
*/
public class FlowChartPanel extends JPanel implements Runnable {
	/**
	 * Edge captions: forward edges from a Condition get the yes text and every backward edge gets
	 * the no text, whichever output it really leaves.
	 */
	public final static String yes = "ja";
	public final static String no = "nein";

	// Alle Elemente, die in das Flussdiagramm aufgenommen wurden
	private Vector elements;

	// Vektoren für alle Kanten (Connection-objekte), getrennt nach dem Ausgang des Anfangselements
	private Vector[] connections;

	// Hashtable, ueber die die Knoten geshcrieben werden, die Nachfolger des Hascode-Knotens sind
	// --> Nachfolger werden abhängig von einem Evaluatorresultat gesucht (entweder JA oder NEIN)
	private Hashtable[] successors;

	// Startknoten des Flussdiagramms
	private Statement startElement;

	// Endknoten des Flussdiagramms
	private Statement stopElement;

	// x-Koordinate der naechsten rueckwaerts verlaufenden Kante
	private int backwardX;

	// Zustand, ueber den die Bedingungen und die Ausdruecke evatuiert werden
	private FlowChartState state;

	// Gibt an, ob das Flussdiagramm gerade ausgefuehrt wird
	private boolean isRunning;

	// Thread, fuer den Programmlauf
	private Thread thread;

	/**
	 * The element drawn in red; null means nothing is highlighted.
	 */
	private FlowChartElement highlightElement;

	// Variable, die sich das aktuelle Element im Programmablauf merkt
	private FlowChartElement actualElement;

	// Liste aller Angemeldeten Flowchartlistener - damit sind die Componenten gemeint, die über aktionen
	// die vom Flussdiagramm verursacht werden, informiert werden wollen
	private Vector flowChartListeners;

	// Liste aller vorigen Zustaende fuer die Undo-Funktion
	private Vector undoStateList;

	// Liste aller vorigen Elemente fuer die Undo-Funktion
	private Vector undoElementList;

	/**
	* Erzeugt ein neues Flussdiagramm und merkt sich den spezifizierten <code>FlowChartState</code>.
	* @param state Statusobjekt, dass von den Bedingungen benutzt werden kann
	*/
	public FlowChartPanel(FlowChartState state) {
		this.state = state;
		elements = new Vector(5, 5);
		connections = new Vector[2];
		connections[Condition.OUTPUT_YES] = new Vector(5, 5);
		connections[Condition.OUTPUT_NO] = new Vector(5, 5);

		successors = new Hashtable[2];
		successors[Condition.OUTPUT_YES] = new Hashtable();
		successors[Condition.OUTPUT_NO] = new Hashtable();

		highlightElement = null;
		
		isRunning = false;

		actualElement = null;

		// With a null layout, text fields added by elements keep the bounds they set themselves.
		setLayout(null);

		// erzeugt den Vektor im dem alle FlowChartListener gespeichet werden
		flowChartListeners = new Vector(5, 5);

		// erzeugt einen Vektor in dem alle vorigen Zustaende gespeichert werden
		undoStateList = new Vector(20, 20);
		// erzeugt einen Vektor in dem alle vorigen Elemente gespeichert werden
		undoElementList = new Vector(20, 20);
	}

	// malt das ganze Flussdiagramm auf den Graphics-Kontext
	public void paintComponent(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.black);
		// Reset on every repaint so that backward edges are placed again from the first one, each
		// 30 pixels further left.
		backwardX = 0;

		// Zeichnet alle Elemente
		for (Iterator ithElement = elements.iterator(); ithElement.hasNext(); ) {
			FlowChartElement element = (FlowChartElement)ithElement.next();
			if (element == highlightElement) {
				g.setColor(Color.red);
			}
			element.paint(g);
			if (element == highlightElement) {
				g.setColor(Color.black);
			}
		}

		for (int i = 0; i < 2; i++) {
			// Zeichnet alle Verbindungen fuer die Condition Output_Yes oder Condition Output_No
			for (Iterator ithConnection = connections[i].iterator(); ithConnection.hasNext(); ) {
				Connection connection = (Connection)ithConnection.next();
				FlowChartElement outputElement = connection.getOutputElement();
				FlowChartElement inputElement = connection.getInputElement();
				// i selects the output slot, so Statement edges always sit in slot 0 and take the
				// element's single output point.
				Point outputPoint = outputElement.getOutputPoint(i);
				Point inputPoint = inputElement.getInputPoint();

				// Teste ob die Verbindung normal nach unten geht oder zurueck
				if (outputPoint.y < inputPoint.y) { // Vorwaerts
					g.drawLine(outputPoint.x, outputPoint.y, inputPoint.x, inputPoint.y);
					g.drawLine(inputPoint.x-5, inputPoint.y-5, inputPoint.x, inputPoint.y);
					g.drawLine(inputPoint.x+5, inputPoint.y-5, inputPoint.x, inputPoint.y);
					// Zeichnet fuer Conditions, die von oben nach unten gehen ein Ja ans Connector
					if (outputElement instanceof Condition) {
						int yesWidth = g.getFontMetrics().stringWidth(yes);
						int fontSize = g.getFont().getSize();
						g.drawString(yes, outputPoint.x-yesWidth-5, outputPoint.y+fontSize);
					}
				} else { // Rückwaerts
					// The first backward edge starts 30 pixels left of its source, and each
					// following one is placed 30 pixels further left, so loop lines never overlap.
					if (backwardX == 0) {
						backwardX = outputPoint.x-30;
					}
					g.drawLine(outputPoint.x, outputPoint.y, backwardX, outputPoint.y);
					// Backward edges go left, up to 15 pixels above the target input, then right
					// into it; no arrow head is drawn.
					g.drawLine(backwardX, outputPoint.y, backwardX, inputPoint.y-15);
					g.drawLine(backwardX, inputPoint.y-15, inputPoint.x, inputPoint.y-15);
					backwardX -= 30;

					// Zeichnet ein Nein ans Connection
					int noWidth = g.getFontMetrics().stringWidth(no);
					g.drawString(no, outputPoint.x-noWidth, outputPoint.y-2);
				}
			}
		}
	}

	// malt das Flussdiagramm auf den Graphics-Kontext (im Normallfall als Kind in einen JComponent anzeigen)
	public void paint(Graphics g) {
		// Drawing the diagram first and the children last keeps the text fields on top of the
		// shapes.
		paintComponent(g);
		paintChildren(g);
	}

	/**
	* Fuegt ein Element in das Flussdiagramm ein.
	* @param element Ein FlowChartElement, das in das Flussdiagramm eingefuegt werden soll
	* @see FlowChartElement
	* @see Condition
	* @see Statement
	*/
	public void addElement(FlowChartElement element) {
		elements.add(element);
	}

	/**
	* Fuegt eine Kante zwischen zwei <code>FlowChartElement</code>s ein.
	* @param outputElement Ein <code>FlowChartElement</code>, von dem die frisch eingefuegte Kante
	*	ausgehen soll.
	* @param outputConnectorNumber Angabe, welcher <code>OutputConnector</code> der quelle beutzt
	* 	werden soll.
	* @param inputElement Ein <code>FlowChartElement</code>, dass von der frisch eingefuegten Kante
	*	gefuellt werden soll.
	* @see FlowChartElement
	* @see Condition
	* @see Statement
	*/
	public void addConnection(FlowChartElement outputElement, int outputConnectorNumber, FlowChartElement inputElement) {
		// Each output keeps only one successor per element; a second connection from the same
		// output replaces it in successors, but both edges are still drawn.
		connections[outputConnectorNumber].add(new Connection(outputElement, inputElement));

		// Nachfolger fuer diesen Ausgang merken
		successors[outputConnectorNumber].put(outputElement, inputElement);
	}

	/**
	* Fuegt eine Kante zwischen zwei <code>FlowChartElement</code>s bei denen nur ein Ausgang
	* hat (bsp. Statements) ein.
	* @param outputElement Ein <code>FlowChartElement</code>, von dem die frisch eingefuegte Kante
	*	ausgehen soll.
	* @param inputElement Ein <code>FlowChartElement</code>, dass von der frisch eingefuegten Kante
	*	gefuellt werden soll.
	* @see FlowChartElement
	* @see Condition
	* @see Statement
	*/
	public void addConnection(FlowChartElement outputElement, FlowChartElement inputElement) {
		addConnection(outputElement, Condition.OUTPUT_YES, inputElement);
	}

	/**
	* Diese Methode erzeugt automatisch ein Startelement. Das Startelement ist dabei
	* ein Statement, das in einem bestimmten Abstand ueber dem FlowChartElement liegt
	* im Connection hergestellt wird.
	* Somit sollte dieses Statement immer ueber dem FlowChartElement im angezeigten
	* Flussdiagramm zu sehen sein.
	* @param FlowChartElement, zu dem eine Verbindung erzeugt werden soll
	*/
	public void addStartConnection(FlowChartElement element) {
		Point startPoint = element.getInputPoint();

		// Versetzt das Startelement um 30 Pixel oberhalb des uebergebenen Elementes
		startElement = new Statement(this, startPoint.x, startPoint.y-30, 0, 0);
		addConnection(startElement, element);
	}

	/**
	* Diese Methode erzeugt automatisch ein Stopelement. Das Stopelement ist dabei
	* ein Statement, das in einem bestimmten Abstand unter dem FlowChartElement liegt
	* und eine Verbindung von dem ersten Ausgang des FlowChartElements
	* hergestellt wird.
	* Somit sollte dieses Statement immer unterhalb des FlowChartElements im angezeigten
	* Flussdiagramm zu sehen sein.
	* @param FlowChartElement, das als letztes ausgefuehrt werden soll
	*/
	public void addStopConnection(FlowChartElement element) {
		// Uses the first output, which for a Condition is the yes exit.
		Point stopPoint = element.getOutputPoint(Condition.OUTPUT_YES);

		// Versetzt das Stopelement um 30 Pixel unterhalb des uebergebenen Elementes
		stopElement = new Statement(this, stopPoint.x, stopPoint.y+30, 0, 0);
		addConnection(element, stopElement);
	}

	//----------
	// Programmablauf: Start, Stop, Reset, Step und Undo
	//----------

	/**
	* Startet einen Thread, in welchem der Programmablauf im Flussdiagramm ablaeuft.
	*/
	public void start() {
		// Calling start while a run is active starts a second thread stepping the same diagram.
		thread = new Thread(this);
		isRunning = true;

		// Erzeugt ein Flowchartevent und uebergibt diesen allen FlowChartListenern
		fireFlowChartEvent(new FlowChartEvent(this, FlowChartEvent.STARTED));
		
		// Listeners hear STARTED before the thread begins stepping.
		thread.start();
	}

	/**
	* Stoppt den Thread, der die Ausfuehrung des Programmablaufs durchfuehrt
	*/
	public void stop() {
		// Only clears the flag; the thread leaves its loop after the current step and sleep, then
		// calls stop again, so listeners receive STOPPED twice.
		isRunning = false;
		// Erzeugt ein Flowchartevent und uebergibt diesen allen FlowChartListenern
		fireFlowChartEvent(new FlowChartEvent(this, FlowChartEvent.STOPPED));
	}

	/**
	* Reinitialisiert das Flussdiagramm fuer einen eventuellen neuen Programmlauf.
	*/
	public void reset() {
		isRunning = false;

		// Element state is not restored here; only the position and undo history are cleared.
		actualElement = null;
		
		highlightElement = null;

		// clear undo lists
		undoStateList.clear();
		undoElementList.clear();

		// neu zeichnen ausloesen
		repaint();

		// Leitet ein FlowchartEvent an alle FlowChartListener weiter
		fireFlowChartEvent(new FlowChartEvent(this, FlowChartEvent.RESETTED));
	}
	
	/** Liefert einen boole'schen Wert, ob das Flussdiagramm zurzeit ausgefuehrt wird oder nicht.
	* @return <code>true</code>, falls das Diagramm zurzeit ausgefuehrt wird. <code>false</code> sonst.
	*/
	public boolean isRunning() {
		return isRunning;
	}

	/**
	* Evaluiert den naechsten Befehl im Programmablauf. Wurde noch kein Befehl evaluiert, so wird
	*	mit dem Startelement begonnen.
	*/
	public void step() {
		// Does nothing once the stop element is reached. A missing successor makes actualElement
		// null, so the next step restarts from the start element.
		if (actualElement != stopElement) {
			if (actualElement != null) {
				// Element and state snapshot are pushed together so that undo can pop them as a
				// pair; both lists must always stay the same length.
				undoElementList.add(actualElement);
				// clone actual state
				undoStateList.add(state.clone());

				// der naechste Befehl
				boolean result = actualElement.evaluate();
				// Holt sich einen Nachfolger basierend auf einem Evaluatorresultat
				actualElement = getNextElement(actualElement, result);
			} else { // Starte mit dem Startelement
				// The start element itself is never evaluated or recorded for undo.
				actualElement = getNextElement(startElement, true);
			}
			// Highlighten des ausgefuehrten Elements
			highlightElement = actualElement;
			repaint();
			fireFlowChartEvent(new FlowChartEvent(this, FlowChartEvent.STEP));
		}
	}

	/**
	* Die Undo-Methode ruft mit jedem Aufruf den evaluateUndo-Befehl des Elementes auf
	* und macht somit den Schritt des Elementes rueckgaengig.
	* Weiterhin ruft die undo Methode die repaint-Methode auf um das rueckgängige Element zu highlighten
	*/
	public void undo() {
		// Letztes Element wurde noch nicht erreicht
		if (actualElement != startElement) {
			// Pops the element that was current before the last step; null means there is no
			// history left.
			actualElement = getPreviousElement();
			if (actualElement != null) {
				// get last state
				FlowChartState undoState = (FlowChartState)undoStateList.get(undoStateList.size()-1);
				// remove last state
				undoStateList.remove(undoStateList.size()-1);
				// copy all values
				undoState.copyValues(state);
				// evaluate undo
				actualElement.evaluateUndo();
				
				// Highlighten des ausgefuehrten Elements
				highlightElement = actualElement;
				repaint();
				fireFlowChartEvent(new FlowChartEvent(this, FlowChartEvent.UNDO));
			} else {
				// no elements to undo - reset highlightElement
				highlightElement = null;
				repaint();
			}
		}
	}

	/*---------------------------------------------------------------------------------------------------
	* Fuehrt Schritt fuer Schritt aus, bis gestoppt oder das Stopelement erreicht wurde.
	*---------------------------------------------------------------------------------------------------*/
	public void run() {
		// Steps every 200 ms; an interrupt only cuts the sleep short.
		while (isRunning && actualElement != stopElement) {
			step();
			try {
				Thread.sleep(200);
			} catch (InterruptedException interruptExc) {
				// Nicht weiter behandeln
			}
		}

		highlightElement = null;
		// stop thread
		stop();
		repaint();
	}

	/**
	* Gibt das Element, dass nach der Auswertung des Vorgaengerknotens ausgefuehrt werden
	* soll, zurueck.
	* @param element aktuelles <code>FlowChartElement</code>
	* @param evaluatorResult
	*/
	private FlowChartElement getNextElement(FlowChartElement element, boolean evaluatorResult) {
		// Wenn der Evaluatorresult false ist --> Nachfolger in der Hashtabel fuer NEIN
		int outputNumber;
		if (evaluatorResult) {
			outputNumber = Condition.OUTPUT_YES;
		} else {
			outputNumber = Condition.OUTPUT_NO;
		}
		// Returns null when the element has no successor for that output.
		return (FlowChartElement)successors[outputNumber].get(element);
	}
	
	// Liefert das Element zurueck, welches in der Liste zuvor eingetragen wurde
	private FlowChartElement getPreviousElement() {
		FlowChartElement element = null;
		if (undoElementList.size() > 0) {
			element = (FlowChartElement)undoElementList.get(undoElementList.size()-1);
			undoElementList.remove(undoElementList.size()-1);
		}
		return element;
	}


	/**
	* Fuegt einen <code>FlowChartListener</code> in das Flowchartpanel und damit in den
	* Event-Graph mit ein.
	* @param flowChartListener Ein <code>FlowChartListener</code>, dass benachrichtigt werden soll,
	*	wenn eine bestimmte Aktion durchgefuehrt wurde
	* @see FlowChartListener
	*/
	public void addFlowChartListener(FlowChartListener flowChartListener) {
		if (!flowChartListeners.contains(flowChartListener)) {
			flowChartListeners.add(flowChartListener);
		}
	}

	/**
	* Entfernt eine <code>FlowChartListener</code> aus dem Flowchartpanel und damit aus dem
	* Event-Graph.
	* @param flowChartListener Ein <code>FlowChartListener</code>, dass benachrichtigt werden soll,
	*	wenn eine bestimmte Aktion durchgefuehrt wurde
	* @see FlowChartListener
	*/
	public void removeFlowChartListener(FlowChartListener flowChartListener) {
		if (flowChartListeners.contains(flowChartListener)) {
			flowChartListeners.remove(flowChartListener);
		}
	}

	/**
	* Leitet ein Event an alle angemeldeten <code>FlowChartListener</code> weiter.
	*
	* @param event Event, das weitergeleitet werden soll
	* @see FlowChartEvent
	*/
	protected void fireFlowChartEvent(FlowChartEvent event) {
		// Listeners run on the calling thread, which is the run thread during automatic execution
		// and not the Swing event thread.
		for (Iterator ithFlowChartListener = flowChartListeners.iterator(); ithFlowChartListener.hasNext(); ) {
			FlowChartListener flowChartListener = (FlowChartListener)ithFlowChartListener.next();
			flowChartListener.flowChartActionPerformed(event);
		}
	}
}
