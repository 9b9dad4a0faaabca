package ralrotro.event;

import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

/**
* Eine Queue, in die Events geschrieben und dort an <code>FunFilmEventListener</code> weitergereicht werden.
*
*/
public class FunFilmEventQueue {
	// Vector, in dem die FunFilmEventListener gespeichert sind
	private static Vector listeners = new Vector(5);

	//gibt an ob das eintragen von Events in die Queue erlaubt ist
	//diese Boolean-Variable kann man mit der Methode setEnabled steuern
	private static boolean isEnabled = true;

	/**
	* gibt an, ob das einfuegen von FunfilmEvents ber pushEvent erlaubt ist oder nicht
	* ein Objekt kann sich also in die Eventqueue eintragen, aber nicht in die
	* FunfilmEventqueue schreiben
	* @param isEnabled boolean-Variable, mit der man die Eventqueue ben optionsweise
	*	deaktiviert
	*/
	public static void setEnabled(boolean isEnabled) {
		// The flag is static, so disabling it mutes every pushEvent caller in the process;
		// registration with addFunFilmEventListener still works while disabled.
		FunFilmEventQueue.isEnabled = isEnabled;
	}

	/** Fuegt einen FunFilmEventListener in die Ereignisqueue ein. Falls dieser schon in der
	* Eventqueue vorhanden ist, wird er ignoriert.
	* @listener FunFilmEventListener, der eingetragen werden soll
	* @see FunFilmEventListener
	*/
	public static void addFunFilmEventListener(FunFilmEventListener listener) {
		// Duplicates are rejected, so a listener registered twice still receives each event only
		// once.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	* Entfernt einen FunFilmEventListener aus der Eventqueue. Falls dieser nicht in der Eventqueue
	* vorhanden ist, wird er ignoriert.
	* @listener FunFilmEventListener, der entfernt werden soll
	* @see FunFilmEventListener
	*/
	public static void removeFunFilmEventListener(FunFilmEventListener listener) {
		// Removing a listener that is not registered does nothing.
		if (listeners.contains(listener))
			listeners.remove(listener);
	}

	/**
	* Wird benutzt, um ein Event an alle FunFilmEventListener weiterzuverteilen.
	*		Dabei werden alle FunFilmEventListener ufgefordert, das event ber die Methode 
	*		<code>funFilmEventDispatched</code> zu handlen
	* @param event Event, das in die Ereignisqueue eingetragen werden soll
	* @see FunFilmEventListener
	*/
	public static void pushEvent(EventObject event) {
		// ueberprueft, ob das einfuegen von events in die Queue erlaubt ist
		if (!isEnabled) {
			return;
		}
		// Dispatch runs synchronously on the caller's thread in registration order; a listener
		// that adds or removes listeners during dispatch changes the Vector under a live iterator
		// and can throw ConcurrentModificationException.
		for (Iterator it = listeners.iterator(); it.hasNext(); ) {
			((FunFilmEventListener)it.next()).funFilmEventDispatched(event);
		}
	}
}
