package ralrotro.flowchart;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
* Dieses Objekt wird benutzt, um sich den Zustand des Bedingungsauswertungssystems zu merken.
* Es speichert ganzzahlige Werte unter Variablennamen. Wenn ein Wert gesetzt wird, dann werden
* die registrierten <code>FlowChartStateListener</code> benachrichtigt.
* @see FlowChartStateListener
*/
public class FlowChartState implements Cloneable {
	// Merkt sich den aktuellen Zustand des Objekts {variablenName:String; value:Integer}
	private Hashtable identifiers;

	// speichert FlowChartStateListener, die benachrichtigt werden wollen, wenn der Zustand
	// sich veraendert hat
	private Vector listeners;

	/**
	* Initialisiert die Variablen-HashTabelle.
	*/
	public FlowChartState() {
		identifiers = new Hashtable();
		listeners = new Vector();
	}

	/**
	* Erzeugt / Updated eine bestimmte Variable in dem geteilten Variablen-Objekt. Bei jedem
	* Schreiben wird ein FlowChartStateEvent ausgeloest.
	*
	* @param identifierString Name der Variable, die erzeugt bzw. geupdated werden soll
	* @param value Zu setzender Wert fuer diese Variable
	* @see #getInt
	*/
	public void setInt(String identifierString, int value) {
		// Every write notifies every listener, even if the value is unchanged.
		identifiers.put(identifierString, new Integer(value));
		// Benachrichtigt alle als Listener angemeldeten Objekte ueber
		// die Zustandsaenderung
		for (Iterator it = listeners.iterator(); it.hasNext(); ) {
			((FlowChartStateListener)it.next()).flowChartStateChanged(new FlowChartStateEvent(this));
		}
	}

	/**
	* Holt den Wert einer Variable.
	*
	* @param identifierString Name der Variable, die gelesen werden soll
	* @return Wert der Variablen identifierString
	* @see #setInt
	*/
	public int getInt(String identifierString) {
		// Throws NullPointerException for a variable that was never set.
		return ((Integer)identifiers.get(identifierString)).intValue();
	}

	/**
	* Erlaubt die Registrierung von FlowChartStateListenern auf dem gemeinsamen Variablen-State.
	*
	* @param aStateListener Der FlowChartStateListener, der benachrichtigt werden will
	* @see FlowChartState
	*/
	public void addFlowChartStateListener(FlowChartStateListener aStateListener) {
		if (!listeners.contains(aStateListener)) {
			listeners.add(aStateListener);
		}
	}

	/**
	* Erlaubt die Ausregistrierung von FlowChartStateListenern auf dem gemeinsamen Variablen-State.
	*
	* @param aStateListener Der FlowChartStateListener, der eine Registrierung aufheben will
	* @see FlowChartState
	* @see FlowChartStateListener
	*/
	public void removeFlowChartStateListener(FlowChartStateListener aStateListener) {
		if (listeners.contains(aStateListener)) {
			listeners.remove(aStateListener);
		}
	}

	// Returns a deep copy of this instance
	public Object clone() {
		// The copy is built through setInt, so it has no listeners and firing events on it reaches
		// nobody.
		FlowChartState clone = new FlowChartState();
		copyValues(clone);
		return clone;
	}

	// Copies all values of this sate into dst
	public void copyValues(FlowChartState dst) {
		// iterate through the current values and update the values
		for (Enumeration enumeration = identifiers.keys(); enumeration.hasMoreElements(); ) {
			String identifier = (String)enumeration.nextElement();
			dst.setInt(identifier, getInt(identifier));
		}
	}

	public String toString() {
		String result = "";
		// iterate through the identifiers
		for (Enumeration enumeration = identifiers.keys(); enumeration.hasMoreElements(); ) {
			String identifier = (String)enumeration.nextElement();
			// Order follows Hashtable enumeration and is not stable across insertions.
			result += "[" + identifier + "=" + identifiers.get(identifier) + "]";
		}
		return result;
	}
}
