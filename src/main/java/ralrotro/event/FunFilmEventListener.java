package ralrotro.event;

import java.util.EventObject;

/**
* Definiert einen FunfilmEventListener, der vom <code>FunFilmEventQueue</code> zum Weiterrreichen der
* Funfilmevents benutzt wird.
* 
* @see FunFilmEventQueue
*/
public interface FunFilmEventListener {
	/** Wird vom <code>FunFilmEventQueue</code> benutzt, um ein erzeugtes Funfilmevent
	*		weiterzureichen.
	* @param event Event, das vom <code>FunFilmEventQueue</code> weitergeleitet wird.
	* @see FunFilmEventQueue
	*/
	public void funFilmEventDispatched(EventObject event);
}
