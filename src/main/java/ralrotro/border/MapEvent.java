package ralrotro.border;

import java.util.EventObject;

/**
 * This event is sent when the map starts and stops. Its ID is STARTED or STOPPED, and listeners
 * ignore any other value.
 */
public class MapEvent extends EventObject {

    /** Die ID des Map-Ereignisses, wenn es gestartet wurde. */
    public final static int STARTED = 0;

    /** Die ID des Map-Ereignisses, wenn es gestoppt wurde. */
    public final static int STOPPED = 1;

    /**
     * Erzeugt ein Map-Ereignis.
     *
     * @param source Der Ursprung des Ereignisses.
     * @param id     Nummer des Map-Ereignisses: STARTED, STOPPED
     */
    public MapEvent(Object source, int id) {
        super(source);
        this.id = id;
    }

    /**
     * Liefert die Ereignis-ID.
     *
     * @return Die Ereignis-ID
     */
    public int getID() {
        return id;
    }

    /** Die ID des Ereignisses */
    private int id;
}
