package ralrotro.flowchart;

import java.util.EventObject;

/**
* Repraesentiert ein Event, das durch das Flussdiagramm verursacht werden kann.
*
*/
public class FlowChartEvent extends EventObject {
	/** Diese Konstante wird als Argument im Konstruktor verwendet, um das Flussdiagramm zu 
	*	identifizieren, das gestartet wurde.
	*/
	public final static int STARTED = 0;
	/** Diese Konstante wird als Argument im Konstruktor verwendet, um das Flussdiagramm zu 
	*	identifizieren, das gestoppt wurde.
	*/
	public final static int STOPPED = 1;
	/** Diese Konstante wird als Argument im Konstruktor verwendet, um das Flussdiagramm zu 
	*	identifizieren, das resettet wurde.
	*/
	public final static int RESETTED = 2;
	/** Diese Konstante wird als Argument im Konstruktor verwendet, um das Flussdiagramm zu 
	*	identifizieren, das einen einzelnen Schritt durchfuehrt.
	*/
	public final static int STEP = 3;
	/** Diese Konstante wird als Argument im Konstruktor verwendet, um das Flussdiagramm zu 
	*	identifizieren, das den letzten Schritt undo't.
	*/
	public final static int UNDO = 4;

	// speichert die als Argument uebergebene ID
	private int id;

	/**
	* Erzeugt ein neues FlowChartEvent-Objekt, dem das aufrufende Objekt (i.a. Element), sowie
	*	die ID des Ereignisses uebergeben wird.
	* @param source Objekt, dass das Event verursacht hat
	* @param id ID, die einen bestimmten Event repräsentiert
	*/
	public FlowChartEvent(Object source, int id) {
		// The id is not checked against the STARTED to UNDO constants.
		super(source);
		this.id = id;
	}

	/**
	* Diese Methode liefert die ID des FlowChartEvent-Objekts.
	* @return ID des Ereignisses
	*/
	public int getID() {
		return id;
	}
}
